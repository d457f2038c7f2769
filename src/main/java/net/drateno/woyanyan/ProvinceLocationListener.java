/*
 * Receives location callbacks from the location library. For a non-null location, a() stores its
 * f() value in ZhApplication.province and sends a broadcast with the action
 * BROADCAST_GET_PROVINCE_SUCCESS through the application passed to the constructor.
 */
package net.drateno.woyanyan;

import android.content.Intent;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

import net.drateno.woyanyan.util.JsonUtil;

public class ProvinceLocationListener implements BDLocationListener {

	final ZhApplication app;
	
	public ProvinceLocationListener(ZhApplication app){
		this.app = app;
	}
	
    @Override
    public void a(BDLocation location) {
        // A null location sends nothing and leaves ZhApplication.province as it was. The static
        // field keeps the raw f() value, even when it is empty; only the extra gets the fallback.
        if (location != null) {
            Intent intent = new Intent("BROADCAST_GET_PROVINCE_SUCCESS");
            // 获取当前省份存放到全局变量
            ZhApplication.province = location.f();
            // The extra is filled with "未知" when the province f() is empty.
            intent.putExtra("province", JsonUtil.isEmpty(location.f())?"未知":location.f());
            app.sendBroadcast(intent);
        }
        

    }

	@Override
	public void b(BDLocation location) {
	}

}
