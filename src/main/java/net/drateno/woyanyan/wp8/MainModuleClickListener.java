package net.drateno.woyanyan.wp8;

import android.content.Intent;
import android.view.View;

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
      if (i >= MainActivity.magnetIds.length) {
        return;
      }
      int j = MainActivity.magnetIds[i];
      // magnetIds[i] pairs with targetClasses[i]; indexes 1 and 3 open the scanner.
      if (v.getId() == j) {
        if (this.activity.targetClasses[i] != null)
        {
          Intent localIntent = new Intent(this.activity, this.activity.targetClasses[i]);
          if (i == 1)
          {
            localIntent.putExtra("Type", "two-dimensional_code");
            localIntent.setAction("com.google.zxing.client.android.SCAN");
          }
          else if (i == 3)
          {
            localIntent.putExtra("Type", "barcode");
            localIntent.setAction("com.google.zxing.client.android.SCAN");
          }
          this.activity.startActivity(localIntent);
          this.activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
        }
        else
        {
          // A null target shows a "not open" toast.
          ToastUtils.showTextToast(this.activity, "此功能暂未开放", 0);
        }
      }
      i++;
    }
  }
}
