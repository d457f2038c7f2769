package net.drateno.woyanyan;

import android.app.Application;
import android.content.Context;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import java.util.ArrayList;

import net.drateno.woyanyan.c.ExpressCompany;
import net.drateno.woyanyan.util.DealerStore;

public class ZhApplication extends Application {
	public static String defaultSignKey = AppConstants.signKey;
	public static String userName = "";
	public static String userToken = "";
	public static String apiBaseUrl = AppConstants.traceApiBase;
	public LocationClient locationClient = null;
	public static String province;
	public static String account;
	public static String lastScannedCode;
	public static int shareProductId = 0;
	public static ExpressCompany expressCompany;
	public static ArrayList expressCompanies;
	
	/**
	 * Returns the first express company whose key equals key, or null when key is null or nothing
	 * matches.
	 */
	public static ExpressCompany findExpressCompany(Context context, String key) {
		ExpressCompany company = null;
		
		// The company list is loaded once and then kept in this static field; later calls reuse it
		// and never reload it.
		if (expressCompanies == null)
			expressCompanies = DealerStore.loadAll(context);
		for (int i = 0; i < expressCompanies.size(); i++) {
			if(key != null && key.equals(((ExpressCompany) expressCompanies.get(i)).key)){
				company = (ExpressCompany) expressCompanies.get(i);
				break;
			}
		}
		
		return company;
	}
	
	/**
	 * This relies on onCreate having run first, because locationClient stays null until then.
	 */
	public void startLocation(){
	    if(!locationClient.c()){
	    	locationClient.d();
	    }
	    locationClient.b();
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		
		// The client is bound to the application context, so it lives as long as the process does.
		locationClient = new LocationClient(this);
	    LocationClientOption option = new LocationClientOption();
	    option.c("zh_fw"); 
	    option.a("gcj02");
	    option.a(0);
	    option.b("all");
	    option.b(2);
	    locationClient.setLocOption(option);
	    // The listener is given this application so that it can send its broadcast through it.
	    locationClient.registerLocationListener(new ProvinceLocationListener(this));
	}
	
}
