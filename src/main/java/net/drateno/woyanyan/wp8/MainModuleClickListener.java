/*
 * Routes a click on one of MainActivity's tiles by matching the view id against magnetIds and
 * opening the class at the same index in targetClasses. A null class shows a "not yet available"
 * toast instead of opening a screen.
 */
package net.drateno.woyanyan.wp8;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import net.drateno.woyanyan.R;
import net.drateno.woyanyan.view.ToastUtils;

class MainModuleClickListener
  implements View.OnClickListener
{
  final MainActivity activity;

  MainModuleClickListener(MainActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View v)
  {
    int i = 0;
    for (;;)
    {
      // The loop walks the whole id array and returns only after the last entry, so a view whose
      // id is not listed does nothing.
      if (i >= MainActivity.magnetIds.length) {
        return;
      }
      if (v.getId() == MainActivity.magnetIds[i]) {
        if (this.activity.targetClasses[i] != null)
        {
          Intent intent = new Intent(this.activity, this.activity.targetClasses[i]);
          // Indexes 1 and 3 open the scanner through the SCAN action; the Type extra tells it
          // whether to read a 2D code or a barcode.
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
