/*
 * Holds app-wide settings as public static fields: folders on external storage, two date-time
 * formats, API base addresses, endpoint paths, a signing key and token header names. The folder
 * paths and the key are built by string concatenation once, when the class is first loaded.
 */
package net.drateno.woyanyan;

import android.os.Environment;

import java.text.SimpleDateFormat;

public final class AppConstants {
	public static String appDir = Environment.getExternalStorageDirectory().getPath() + "/examplecorp/traceapp/";
    /**
     * Each sub-folder copies appDir at class load, so reassigning appDir later leaves these paths
     * unchanged; every path ends with a slash so a file name can be appended directly.
     */
    public static String productDir = appDir + "product/";
    public static String logoDir = appDir + "logo/";
    public static String downloadDir = appDir + "download/";
    public static String productSearchDir = appDir + "productsearch/";
    public static String merchantDir = appDir + "merchant/";
    public static String newsDir = appDir + "news/";

    public static SimpleDateFormat slashDateTimeFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
    public static SimpleDateFormat dashDateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public static String traceApiBase = "http://trace.examplecorp.example/api";

    public static String demoApiBase = "http://demo.examplecorp.example/api";

    /**
     * Paths start with a slash so they can be appended to a base such as traceApiBase; the ones
     * that end in a slash take a further segment appended directly.
     */
    public static String getConfigPath = "/company/getConfig";
    /**
     * Ends with an open query parameter, so the value is concatenated straight onto it.
     */
    public static String barcodeInfoUrl = "http://trace2.examplecorp.example/front/barcode/getBarcodeInfo?code=";
    public static String expressQueryUrl = "http://www.kuaidi100.com/query?id=1&type=";
    public static String getSeriesPath = "/data/getSeries/";
    public static String addFeedbackPath = "/company/addFeedback";

    public static String listAdBannerPath = "/company/listADBanner";
    public static String listRcdCompanyPath = "/company/listRCDCompany";
    public static String queryTraceInfoPath = "/assembly/queryTraceInfo/";
    public static String queryAllProvincePath = "/dealer/queryAllProvince";
    public static String queryDealerPath = "/dealer/queryDealer";
    public static String getCompanyExPath = "/company/getCompanyEX/";
    public static String getCompanyPath = "/company/getCompany";
    public static String listProductPath = "/company/listProduct";
    public static String queryNewsPath = "/company/queryNews/1/20";

    public static String regDefaultUrl = "http://trace.examplecorp.example/api/user/regDefault/";
    public static String keyPrefix = "YY";
    public static String secretKeyPart = "YOUR_SIGN_SECRET";
    /**
     * Joins the prefix and the secret part with the separator ",-,", giving "YY" then ",-," then
     * the secret part; like the folder paths, it is fixed at load and ignores later changes to
     * either part.
     */
    public static String signKey = keyPrefix + ",-," + secretKeyPart;
    public static String tokenHeader = "HEAD-TOKEN";
    public static String tokenHeaderAlt = "ZH-Token";
    public static String tokenHeaderName = tokenHeader;
	// 0:ems 1:shentong 2:shunfeng 3:tiantian 4:ups 5:yuantong 6:yunda
    // 7:zhaijisong 8:zhongtong
    public static String[] expressCompanyCodes = { "ems", "shentong",
			"shunfeng", "tiantian", "ups", "yuantong", "yunda", "zhaijisong",
			"zhongtong" };

}
