/*
 * Forwards ViewPager page selections to ImagePreviewPopup's handler as message 17, with the page
 * index in arg1. Scroll offsets and scroll state changes are ignored.
 */
package net.drateno.woyanyan.view;

import android.os.Message;
import android.support.v4.view.ViewPager;

class ImagePageChangeListener implements ViewPager.OnPageChangeListener {
    final ImagePreviewPopup popup;

    ImagePageChangeListener(ImagePreviewPopup popup) {
        super();
        this.popup = popup;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int pageIndex) {
        // report the selected page to the popup's handler (message 17)
        Message msg = popup.handler.obtainMessage(17);
        // obtainMessage returns a pooled Message that is already targeted at that handler. The
        // handler then processes it on its own Looper thread.
        msg.arg1 = pageIndex;
        popup.handler.sendMessage(msg);

    }
}
