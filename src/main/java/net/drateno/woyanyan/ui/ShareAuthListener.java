/*
 * Receives the outcomes of the Weibo authorisation started for sharing. Cancel and the two error
 * kinds show a long toast. On completion, the bundle's access_token and expires_in build a new
 * authHelper, and only when authHelper.a() returns true is it passed to com.b.a.a.b.a.a, a success
 * toast shown and the Weibo share sent straight away.
 */
package net.drateno.woyanyan.ui;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.b.a.a.a_2;

import java.text.SimpleDateFormat;
import java.util.Date;

import net.drateno.woyanyan.view.ToastUtils;

/**
 * 微博认证回调
 */
class ShareAuthListener implements com.b.a.a.f
{
    final Share activity;

    ShareAuthListener(final Share activity)
    {
        this.activity = activity;
    }

    @Override
    public void a()
    {
        ToastUtils.showTextToast(activity.getApplicationContext(), "Auth cancel", Toast.LENGTH_LONG);
    }

    @Override
    public void a(Bundle values)
    {
        // Both values are read as strings from the bundle and passed unchanged to the a_2
        // constructor. authHelper is replaced even when the check below fails.
        String token = values.getString("access_token");
        String expires_in = values.getString("expires_in");
        activity.authHelper = new a_2(token, expires_in);

        if (activity.authHelper.a())
        {
            // new Date reads d() as milliseconds since the epoch, and the log shows that instant
            // as a local date-time.
            Log.i("info", "认证成功: \r\n" + "expires_in: " + expires_in + "\r\n" + "有效期：" + new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date(activity.authHelper.d())));
            com.b.a.a.b.a.a(activity, activity.authHelper);
            ToastUtils.showTextToast(activity, "认证成功", Toast.LENGTH_SHORT);

            // 认证成功后直接发送分享请求
            activity.shareToWeibo();
        }
        else
        {
            ToastUtils.showTextToast(activity, "认证失败", Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void a(com.b.a.a.i e)
    {
        ToastUtils.showTextToast(activity.getApplicationContext(), "Auth error : " + e.getMessage(), Toast.LENGTH_LONG);
    }

    @Override
    public void a(com.b.a.a.j e)
    {
        ToastUtils.showTextToast(activity.getApplicationContext(), "Auth exception : " + e.getMessage(), Toast.LENGTH_LONG);
    }
}
