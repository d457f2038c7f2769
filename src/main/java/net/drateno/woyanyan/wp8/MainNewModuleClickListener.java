/*
 * Routes a click on one of MainNewActivity's tiles by matching the view id against moduleIds and
 * opening the class at the same index in moduleClasses. A null class shows a "not yet available"
 * toast instead of opening a screen.
 */
package net.drateno.woyanyan.wp8;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import net.drateno.woyanyan.R;
import net.drateno.woyanyan.view.ToastUtils;

class MainNewModuleClickListener
  implements View.OnClickListener
{
  final MainNewActivity activity;

  MainNewModuleClickListener(MainNewActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View v)
  {
    int i = 0;
    for (;;)
    {
      // The loop walks every id and returns only after the last one, so a view whose id is not
      // listed does nothing.
      if (i >= MainNewActivity.moduleIds.length) {
        return;
      }
      if (v.getId() == MainNewActivity.moduleIds[i]) {
        if (this.activity.moduleClasses[i] != null)
        {
          Intent intent = new Intent(this.activity, this.activity.moduleClasses[i]);
          // Indexes 1 and 3 both open CaptureActivity through the SCAN action; the Type extra
          // selects 2D-code or barcode reading.
          if (i == 1)
          {
            intent.putExtra("Type", "two-dimensional_code");
            intent.setAction("com.google.zxing.client.android.SCAN");
          }
          else if (i == 3)
          {
            intent.putExtra("Type", "barcode");
            intent.setAction("com.google.zxing.client.android.SCAN");
          }
          this.activity.startActivity(intent);
          this.activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
        }
        else
        {
          ToastUtils.showTextToast(this.activity, "此功能暂未开放", Toast.LENGTH_SHORT);
        }
      }
      i++;
    }
  }
}
