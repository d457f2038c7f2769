/*
 * Plain Handler whose only addition is a reference to the listener that created it.
 */
package net.drateno.woyanyan.wp8;

import android.os.Handler;

class ExitHandler
  extends Handler
{
  final ExitClickListener listener;

  ExitHandler(ExitClickListener listener)
  {
    this.listener = listener;
  }
}
