package net.drateno.woyanyan.wp8;

import android.support.v4.view.ah;

/**
 * Page-change callbacks are all empty, so page changes trigger nothing here.
 */
class PageChangeListener implements ah{
    final MainNew2Activity activity;
    PageChangeListener(MainNew2Activity activity){
        this.activity = activity;
    }
    @Override
    public void a(int arg0) {
    }

    @Override
    public void a(int arg0, float arg1, int arg2) {
    }

    @Override
    public void b(int arg0) {
    }
}
