/*
 * Shows a four-page history screen where each page is a list of past verification records and a
 * row of four tab buttons mirrors the pager's position. onCreate builds the views, fills each list
 * from a ProductCodeDao, then wires the click and page listeners, and that order matters because
 * each step uses objects made by the one before. Each onResume registers a broadcast receiver for
 * the "TURN_TO_BUY" action and starts a background thread running loadTask, and onPause
 * unregisters that receiver. The "from_more" intent extra decides whether a back button is shown
 * and whether the back key closes the screen.
 */
package net.drateno.woyanyan.ui;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.ArrayList;

import net.drateno.woyanyan.R;
import net.drateno.woyanyan.ZhApplication;
import net.drateno.woyanyan.adapter.BannerPagerAdapter;
import net.drateno.woyanyan.adapter.CodeHistoryAdapter;
import net.drateno.woyanyan.adapter.ScanListAdapter;
import net.drateno.woyanyan.b.ProductCodeDao;
import net.drateno.woyanyan.util.DealerStore;

/**
 * Activity whose pages, tab buttons and record lists share one index order: 0 is the rfid list, 1
 * the dimencode list, 2 the code list and 3 the express list.
 */
public class ValidHistory extends BaseActivity {
	String[] mCannedResponses = {
		"{\"company_id\":50,\"series\":true,\"series_data\":{\"eachPageNum\":10,\"count\":75,\"hasPrevious\":false,\"page\":1,\"hasNext\":true,\"data\":[{\"id\":272,\"cover\":\"http://static.app.example/trace/product/1379491136002.jpg\",\"company_name\":\"示例公司一\",\"series_id\":0,\"series_name\":null,\"name\":\"KL-系列KL-079A\"},{\"id\":271,\"cover\":\"http://static.app.example/trace/product/1379490951215.jpg\",\"company_name\":\"示例公司一\",\"series_id\":0,\"series_name\":null,\"name\":\"KL-系列KL-078A\"},{\"id\":270,\"cover\":\"http://static.app.example/trace/product/1379490819903.jpg\",\"company_name\":\"示例公司一\",\"series_id\":0,\"series_name\":null,\"name\":\"KL-系列KL-劲滤99\"},{\"id\":269,\"cover\":\"http://static.app.example/trace/product/1379490678763.jpg\",\"company_name\":\"示例公司一\",\"series_id\":0,\"series_name\":null,\"name\":\"KL-系列KL-畅滤69\"},{\"id\":268,\"cover\":\"http://static.app.example/trace/product/1379490473478.jpg\",\"company_name\":\"示例公司一\",\"series_id\":0,\"series_name\":null,\"name\":\"KL-系列KL-336铁盒\"},{\"id\":267,\"cover\":\"http://static.app.example/trace/product/1379490248765.jpg\",\"company_name\":\"示例公司一\",\"series_id\":0,\"series_name\":null,\"name\":\"V系列黄金御品\"},{\"id\":266,\"cover\":\"http://static.app.example/trace/product/1379490038971.jpg\",\"company_name\":\"示例公司一\",\"series_id\":0,\"series_name\":null,\"name\":\"V系列玖庚茶健\"},{\"id\":265,\"cover\":\"http://static.app.example/trace/product/1379466855023.jpg\",\"company_name\":\"示例公司一\",\"series_id\":0,\"series_name\":null,\"name\":\"KL-系列KL-99-8\"},{\"id\":264,\"cover\":\"http://static.app.example/trace/product/1379466693193.jpg\",\"company_name\":\"示例公司一\",\"series_id\":0,\"series_name\":null,\"name\":\"KL-系列KL-99-1\"},{\"id\":263,\"cover\":\"http://static.app.example/trace/product/1379466522410.jpg\",\"company_name\":\"示例公司一\",\"series_id\":0,\"series_name\":null,\"name\":\"KL-系列KL-888\"}],\"empty\":false,\"totalPage\":8},\"product_id\":100,\"remark\":null,\"data\":[{\"data\":[{\"seq\":0,\"value\":\"您查询的产品已验证41次，若你是购买后首次验证，注意假冒风险。\",\"pid\":0,\"ext_value\":null,\"product_id\":0,\"data_type\":\"valid_times\",\"key\":null},{\"seq\":0,\"value\":\"深圳市\",\"pid\":0,\"ext_value\":null,\"product_id\":0,\"data_type\":null,\"key\":\"验证城市\"}],\"title\":{\"seq\":0,\"value\":\"验证结果\",\"pid\":0,\"ext_value\":null,\"product_id\":0,\"data_type\":null,\"key\":null}}],\"verify_time\":1401949269782,\"id\":984769,\"cover\":\"http://static.app.example/trace/product/1379304207117.jpg\",\"company_name\":\"示例公司一\",\"recommend_products\":[{\"data_id\":0,\"cover\":\"http://static.app.example/trace/product/1379303301988.jpg\",\"product_id\":202,\"company_name\":\"示例公司一\",\"product_name\":\"笑看风云系列F-6111\",\"series_name\":\"所有系列\",\"series_id\":32,\"buy_addr\":\"http://shop.example\"},{\"data_id\":0,\"cover\":\"http://static.app.example/trace/product/1379303096397.jpg\",\"product_id\":201,\"company_name\":\"示例公司一\",\"product_name\":\"笑看风云系列F-6100\",\"series_name\":\"所有系列\",\"series_id\":32,\"buy_addr\":\"http://shop.example\"},{\"data_id\":0,\"cover\":\"http://static.app.example/trace/product/1379303768305.jpg\",\"product_id\":204,\"company_name\":\"示例公司一\",\"product_name\":\"笑看风云系列F-6200\",\"series_name\":\"所有系列\",\"series_id\":32,\"buy_addr\":\"http://shop.example\"}],\"name\":\"笑看风云系列F-6300\",\"verify_times\":40,\"sold_city\":null,\"limit_times\":1,\"buy_addr\":\"http://shop.example\",\"button_ids\":null,\"buttons\":null,\"code\":null,\"series_id\":32,\"photos\":[\"http://static.app.example/trace/product/1379304207118.jpg\",\"http://static.app.example/trace/product/1379304207119.jpg\"],\"create_time\":null,\"attributes\":null,\"explain\":null,\"comments\":[{\"content\":\"用烟嘴焦油量降低一半以上。。\",\"id\":160,\"product\":null,\"data_id\":0,\"product_id\":0,\"status\":0,\"nickname\":null,\"create_time\":1388130367000,\"user_id\":0},{\"content\":\"产品很好用,能过滤烟焦油.\",\"id\":159,\"product\":null,\"data_id\":0,\"product_id\":0,\"status\":0,\"nickname\":\"示例应用\",\"create_time\":1388113324000,\"user_id\":0},{\"content\":\"烟嘴用起来还是有好处的\",\"id\":149,\"product\":null,\"data_id\":0,\"product_id\":0,\"status\":0,\"nickname\":\"示例用户\",\"create_time\":1386646314000,\"user_id\":0}],\"collect\":false}",
		"{\"company_id\":5,\"series\":true,\"series_data\":{\"eachPageNum\":10,\"count\":4,\"hasPrevious\":false,\"page\":1,\"hasNext\":false,\"data\":[{\"id\":66,\"cover\":\"http://static.app.example/trace/product/1357541039054.jpg\",\"company_name\":\"示例公司二\",\"series_id\":0,\"series_name\":null,\"name\":\"红色经典49年西凤酒-样品\"},{\"id\":65,\"cover\":\"http://static.app.example/trace/product/1357541280534.jpg\",\"company_name\":\"示例公司二\",\"series_id\":0,\"series_name\":null,\"name\":\"红色经典27年西凤酒-样品\"},{\"id\":64,\"cover\":\"http://static.app.example/trace/product/1358275529461.jpg\",\"company_name\":\"示例公司二\",\"series_id\":0,\"series_name\":null,\"name\":\"红色经典21年西凤酒-样品\"},{\"id\":63,\"cover\":\"http://static.app.example/trace/product/1358275708192.jpg\",\"company_name\":\"示例公司二\",\"series_id\":0,\"series_name\":null,\"name\":\"红色经典11年西凤酒-样品\"}],\"empty\":false,\"totalPage\":1},\"product_id\":63,\"remark\":null,\"data\":[{\"data\":[{\"seq\":0,\"value\":\"您查询的产品已验证180次，若你是购买后首次验证，注意假冒风险。\",\"pid\":0,\"ext_value\":null,\"product_id\":0,\"data_type\":\"valid_times\",\"key\":null},{\"seq\":0,\"value\":\"深圳市\",\"pid\":0,\"ext_value\":null,\"product_id\":0,\"data_type\":null,\"key\":\"验证城市\"}],\"title\":{\"seq\":0,\"value\":\"验证结果\",\"pid\":0,\"ext_value\":null,\"product_id\":0,\"data_type\":null,\"key\":null}}],\"verify_time\":1411351325884,\"id\":12037,\"cover\":\"http://static.app.example/trace/product/1358275708192.jpg\",\"company_name\":\"示例公司二\",\"recommend_products\":[{\"data_id\":0,\"cover\":\"http://static.app.example/trace/product/1358275529461.jpg\",\"product_id\":47,\"company_name\":\"示例公司二\",\"product_name\":\"红色经典21年西凤酒\",\"series_name\":\"红色经典西凤酒系列酒\",\"series_id\":2,\"buy_addr\":null},{\"data_id\":0,\"cover\":\"http://static.app.example/trace/product/1357541039054.jpg\",\"product_id\":43,\"company_name\":\"示例公司二\",\"product_name\":\"红色经典49年西凤酒\",\"series_name\":\"红色经典西凤酒系列酒\",\"series_id\":2,\"buy_addr\":null},{\"data_id\":0,\"cover\":\"http://static.app.example/trace/product/1358275708192.jpg\",\"product_id\":48,\"company_name\":\"示例公司二\",\"product_name\":\"红色经典11年西凤酒\",\"series_name\":\"红色经典西凤酒系列酒\",\"series_id\":2,\"buy_addr\":null},{\"data_id\":0,\"cover\":\"http://static.app.example/trace/product/1357541280534.jpg\",\"product_id\":44,\"company_name\":\"示例公司二\",\"product_name\":\"红色经典27年西凤酒\",\"series_name\":\"红色经典西凤酒系列酒\",\"series_id\":2,\"buy_addr\":null}],\"name\":\"红色经典11年西凤酒-样品\",\"verify_times\":179,\"sold_city\":null,\"limit_times\":1,\"buy_addr\":null,\"button_ids\":\"1\",\"buttons\":[{\"id\":1,\"value\":\"http://shop.example\",\"icon\":\"http://static.app.example/trace/button/buy.png\",\"type\":null,\"key\":\"buy\",\"pos\":2,\"name\":\"购买\"}],\"code\":null,\"series_id\":15,\"photos\":[\"http://static.app.example/trace/product/1358275708209.jpg\"],\"create_time\":null,\"attributes\":null,\"explain\":null,\"comments\":[],\"collect\":false}",
		"{\"company_id\":29,\"series\":false,\"series_data\":null,\"product_id\":315,\"remark\":null,\"data\":[{\"data\":[{\"seq\":0,\"value\":\"您查询的产品已验证95次，若你是购买后首次验证，注意假冒风险。\",\"pid\":0,\"ext_value\":null,\"product_id\":0,\"data_type\":\"valid_times\",\"key\":null},{\"seq\":0,\"value\":\"深圳市\",\"pid\":0,\"ext_value\":null,\"product_id\":0,\"data_type\":null,\"key\":\"验证城市\"}],\"title\":{\"seq\":0,\"value\":\"验证结果\",\"pid\":0,\"ext_value\":null,\"product_id\":0,\"data_type\":null,\"key\":null}},{\"data\":[{\"seq\":2,\"value\":\"露佳美红葡萄酒\",\"pid\":1,\"ext_value\":null,\"product_id\":0,\"data_type\":\"com_name\",\"key\":\"酒名\"},{\"seq\":3,\"value\":\"澳大利亚南部\",\"pid\":1,\"ext_value\":null,\"product_id\":0,\"data_type\":null,\"key\":\"产地\"},{\"seq\":4,\"value\":\"24个月\",\"pid\":1,\"ext_value\":null,\"product_id\":0,\"data_type\":null,\"key\":\"保质期\"},{\"seq\":5,\"value\":\"750ml\",\"pid\":1,\"ext_value\":null,\"product_id\":0,\"data_type\":null,\"key\":\"规格\"},{\"seq\":6,\"value\":\"100%葡萄汁\",\"pid\":1,\"ext_value\":null,\"product_id\":0,\"data_type\":null,\"key\":\"配料\"},{\"seq\":7,\"value\":\"0%\",\"pid\":1,\"ext_value\":null,\"product_id\":0,\"data_type\":null,\"key\":\"酒精度\"},{\"seq\":8,\"value\":\"酒体呈红宝石般细腻的光泽\",\"pid\":1,\"ext_value\":null,\"product_id\":0,\"data_type\":null,\"key\":\"颜色\"},{\"seq\":9,\"value\":\"带有难以抗拒的花香和果香随泡沫升起，柔和优雅，个性闪耀\",\"pid\":1,\"ext_value\":null,\"product_id\":0,\"data_type\":null,\"key\":\"香   味\"},{\"seq\":10,\"value\":\"具有极其令人愉悦的口感，风味独特，略有气泡，甜味雅致，芳香迷人\",\"pid\":1,\"ext_value\":null,\"product_id\":0,\"data_type\":null,\"key\":\"口   感\"}],\"title\":{\"seq\":1,\"value\":\"产品介绍\",\"pid\":0,\"ext_value\":null,\"product_id\":0,\"data_type\":null,\"key\":\"1\"}},{\"data\":[{\"seq\":2,\"value\":\"露佳美采用传统葡萄酒酿造工艺，并运用独特技术将其中酒精去除后得到的一款起泡无醇葡萄酒。口感饱满，细腻柔和，回味清爽持久！  \",\"pid\":2,\"ext_value\":null,\"product_id\":0,\"data_type\":null,\"key\":\"酿造\"},{\"seq\":3,\"value\":\"无醇葡萄酒采用独特的酿造技术去除了酒精，但完美的保留了起泡酒的独特口感及葡萄酒的全部有益成分，如葡萄多酚（抗癌，预防心脑血管疾病），单宁（抗氧化，延缓衰老）等。\n既有干红的纯正，又有甜酒的爽口，是两者优点的完美结合，而且口感更加醇厚，让人回味无穷！\",\"pid\":2,\"ext_value\":null,\"product_id\":0,\"data_type\":null,\"key\":\"健康\"},{\"seq\":4,\"value\":\"老少皆宜，是驾驶者、不饮酒及时尚饮酒人群的最佳选择。可以与任何场合完美搭配。\n让您在充分体验畅饮乐趣的同时，即保持了优雅姿态，又同时享受了健康！\n\",\"pid\":2,\"ext_value\":null,\"product_id\":0,\"data_type\":null,\"key\":\"适合人群\"},{\"seq\":5,\"value\":\"8-10℃（冰镇后饮用更佳；开瓶后密闭冷藏，须在四日内饮用）\n\",\"pid\":2,\"ext_value\":null,\"product_id\":0,\"data_type\":null,\"key\":\"最佳饮用温度\"},{\"seq\":6,\"value\":\"18℃以下，避免光照\",\"pid\":2,\"ext_value\":null,\"product_id\":0,\"data_type\":null,\"key\":\"贮存条件\"}],\"title\":{\"seq\":2,\"value\":\"美酒介绍\",\"pid\":0,\"ext_value\":null,\"product_id\":0,\"data_type\":null,\"key\":\"2\"}}],\"verify_time\":1411351263031,\"id\":1415226,\"cover\":\"http://static.app.example/trace/product/315.jpg\",\"company_name\":\"示例应用\",\"recommend_products\":[{\"data_id\":0,\"cover\":\"http://static.app.example/trace/product/315.jpg\",\"product_id\":315,\"company_name\":\"示例应用\",\"product_name\":\"露佳美红葡萄酒\",\"series_name\":\"无\",\"series_id\":0,\"buy_addr\":null},{\"data_id\":0,\"cover\":\"http://static.app.example/trace/product/276.jpg\",\"product_id\":276,\"company_name\":\"示例应用\",\"product_name\":\"KL-079A\",\"series_name\":\"无\",\"series_id\":0,\"buy_addr\":\"http://shop.example\"},{\"data_id\":0,\"cover\":\"http://static.app.example/trace/product/316.jpg\",\"product_id\":316,\"company_name\":\"示例应用\",\"product_name\":\"里根庄园干红葡萄酒\",\"series_name\":\"无\",\"series_id\":0,\"buy_addr\":null},{\"data_id\":0,\"cover\":\"http://static.app.example/trace/product/283.jpg\",\"product_id\":283,\"company_name\":\"示例应用\",\"product_name\":\"羽泰葡萄酒\",\"series_name\":\"羽泰酒\",\"series_id\":39,\"buy_addr\":null},{\"data_id\":0,\"cover\":\"http://static.app.example/trace/product/275.jpg\",\"product_id\":275,\"company_name\":\"示例公司三\",\"product_name\":\"恒颜*活性肽深层焕肤面膜/至尊版/\",\"series_name\":\"迪美丽娜DMENA\",\"series_id\":43,\"buy_addr\":null},{\"data_id\":0,\"cover\":\"http://static.app.example/trace/product/274.jpg\",\"product_id\":274,\"company_name\":\"示例公司三\",\"product_name\":\"赋颜*活性肽深层修复面膜\",\"series_name\":\"迪美丽娜DMENA\",\"series_id\":43,\"buy_addr\":null}],\"name\":\"露佳美红葡萄酒\",\"verify_times\":94,\"sold_city\":null,\"limit_times\":1,\"buy_addr\":null,\"button_ids\":null,\"buttons\":null,\"code\":null,\"series_id\":0,\"photos\":[\"http://static.app.example/trace/product/315_1403593528795_2.jpg\"],\"create_time\":null,\"attributes\":null,\"explain\":null,\"comments\":[],\"collect\":false}"
	};
	Handler handler = new ValidHistoryHandler(this);
	/**
	 * Read once from the "from_more" extra in onCreate, defaulting to false; initViews, onCreate
	 * and onKeyDown all branch on it.
	 */
	private boolean fromMore = false;
	/**
	 * A new instance is created and registered in every onResume and unregistered in onPause, so
	 * at most one instance is registered while the activity is in the foreground.
	 */
	private FinishReceiver buyReceiver;
	private ImageView notFoundImage;
	/**
	 * Each list is inflated in initViews and becomes one page of viewPager, in the order added to
	 * pageViews.
	 */
	private ListView rfidList, dimencodeList, codeList, expressList;
	ViewPager viewPager;
	static int sTabIndex = 1;
	/**
	 * Created in createProgressDialog and used there to read all four record lists.
	 */
	ProductCodeDao historyStore;
	/**
	 * Holds the four tab Buttons in page order; selectTab and bindClickListeners cast each element
	 * back to Button.
	 */
	ArrayList tabButtons = new ArrayList();
	/**
	 * Views handed to BannerPagerAdapter as the pager's pages; position i here is the page the tab
	 * button at position i stands for.
	 */
	private ArrayList pageViews = new ArrayList(4);
	private BannerPagerAdapter pagerAdapter;
	/**
	 * rfidRecords holds the DAO's secondary products and codeRecords its primary products; both
	 * feed ScanListAdapter instances.
	 */
	ArrayList<String> rfidRecords, codeRecords;
	/**
	 * Code records of kind KIND_SCAN and KIND_CARD respectively, each shown through a
	 * CodeHistoryAdapter.
	 */
	ArrayList scanRecords,  expressRecords;
	ScanListAdapter rfidAdapter, dimencodeAdapter;
	CodeHistoryAdapter codeAdapter, expressAdapter;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.valid_history);
		Intent intent = getIntent();
		fromMore = intent.getBooleanExtra("from_more", false);
		// Must run before createProgressDialog and bindClickListeners, because both dereference
		// the lists, tab buttons and viewPager that initViews creates; the other order would throw
		// a NullPointerException.
		initViews();
		createProgressDialog();
		bindClickListeners();
		setTitleText("验证记录");
		// initViews shows the back button when fromMore is true; this hides it for the opposite
		// case, so both entry paths set its visibility.
		if (!fromMore) {
			setBackButtonVisible(false);
		}
		// Marks the first tab as selected to match the pager's starting page 0; onResume repeats
		// the sync from the pager's actual page.
		selectTab(0);
	}

	/**
	 * Handles keys only when the screen was opened with "from_more"; otherwise it returns false
	 * for every key without calling the superclass, so the base activity's default key handling
	 * never runs here.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean action = false;
		if (fromMore) {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				// The transition is applied right after finish() so the closing screen uses the
				// left_in/right_out animation pair instead of the default.
				overridePendingTransition(R.anim.left_in, R.anim.right_out);
				action = true;
			} else {
				action = super.onKeyDown(keyCode, event);
			}
		}
		// Stays false when fromMore is false, so no key press is reported as handled in that case.
		return action;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with the registration in onResume; because a fresh receiver is registered on each
		// resume, this keeps exactly one registration per foreground period.
		unregisterReceiver(buyReceiver);
	}
	
	/**
	 * Marks the tab button at index as selected and clears the others. For index 2 only the third
	 * button (the code list tab) ends up selected; an index outside 0 to 3 clears all four.
	 */
	void selectTab(int index) {
		for (int i = 0; i < tabButtons.size(); ++i) {
			if (index == i) {
				((Button)tabButtons.get(i)).setSelected(true);
			} else {
				((Button)tabButtons.get(i)).setSelected(false);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The loading indicator is shown before the loader thread starts, so whatever loadTask or
		// its handler does later can replace it.
		showLoading();
		// A new receiver per resume, since the previous one was unregistered in onPause.
		buyReceiver = new FinishReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("TURN_TO_BUY");
		registerReceiver(buyReceiver, filter);
		// Each resume starts a new thread running the same loadTask instance, so quick
		// pause/resume cycles can leave more than one run of it going at once.
		new Thread(loadTask).start();
		// Brings the tab buttons back in line with whatever page the pager currently shows; this
		// relies on pages and buttons sharing the same index order.
		selectTab(viewPager.getCurrentItem());
	}
	/**
	 * Field initializers run when the activity is constructed, before any lifecycle method, so
	 * this is non-null by the time onResume starts a thread with it, even though it is declared
	 * below onResume.
	 */
	private Runnable loadTask = new ValidHistoryLoader(this);
	@Override
	protected void initViews() {
		super.initViews();
		// Shows the back button only for the "from_more" entry; the opposite case is handled in
		// onCreate.
		if (fromMore) {
			findViewById(R.id.back).setVisibility(View.VISIBLE);
		}
		notFoundImage = (ImageView)findViewById(R.id.iv_history_not_found);
		// Buttons are added in the same order as the pages added to pageViews below; selectTab and
		// the pager's page index depend on that match.
		tabButtons.add((Button)findViewById(R.id.btn_history_rfid));
		tabButtons.add((Button)findViewById(R.id.btn_history_dimencode));
		tabButtons.add((Button)findViewById(R.id.btn_history_code));
		tabButtons.add((Button)findViewById(R.id.btn_history_express));
		// The four lists come from the same layout, inflated with no parent so the pager adapter
		// can attach them later.
		rfidList = (ListView)LayoutInflater.from(this).inflate(
				R.layout.list, null);
		dimencodeList = (ListView) LayoutInflater.from(this).inflate(
				R.layout.list, null);
		codeList = (ListView)LayoutInflater.from(this).inflate(
				R.layout.list, null);
		expressList = (ListView)LayoutInflater.from(this).inflate(
				R.layout.list, null);
		pageViews.add(rfidList);
		pageViews.add(dimencodeList);
		pageViews.add(codeList);
		pageViews.add(expressList);
		viewPager = (ViewPager)findViewById(R.id.vp_view_pager);
	}
	/**
	 * Besides the base dialog setup, this loads all list data and attaches every adapter, so it
	 * needs the views from initViews to exist already.
	 */
	@Override
	protected void createProgressDialog() {
		super.createProgressDialog();
		// The express company list is kept in a static field on ZhApplication and loaded only when
		// it is still null, so later screens reuse the first load.
		if (ZhApplication.expressCompanies == null) {
			ZhApplication.expressCompanies = DealerStore.loadAll(this);
		}
		historyStore = new ProductCodeDao(this);
		// The rfid page shows the DAO's secondary products, and the dimencode page below shows its
		// primary products (held in codeRecords).
		rfidRecords = historyStore.getSecondaryProducts();
		rfidAdapter = new ScanListAdapter(rfidRecords);
		rfidList.setAdapter(rfidAdapter);
		codeRecords = historyStore.getPrimaryProducts();
		dimencodeAdapter = new ScanListAdapter(codeRecords);
		dimencodeList.setAdapter(dimencodeAdapter);
		// The code page shows KIND_SCAN codes and the express page shows KIND_CARD codes, each
		// through its own CodeHistoryAdapter.
		scanRecords = historyStore.getCodes(ProductCodeDao.KIND_SCAN);
		codeAdapter = new CodeHistoryAdapter(scanRecords);		
		codeList.setAdapter(codeAdapter);
		expressRecords = historyStore.getCodes(ProductCodeDao.KIND_CARD);		
		expressAdapter = new CodeHistoryAdapter(expressRecords);
		expressList.setAdapter(expressAdapter);
		// The pager adapter is set last, after every list already has its adapter, so each page
		// has data before the pager can display it.
		pagerAdapter = new BannerPagerAdapter(pageViews);
		viewPager.setAdapter(pagerAdapter);
	}
	@Override
	protected void bindClickListeners() {
		super.bindClickListeners();
		// One listener instance serves all four tab buttons.
		ItemViewClickListener listener = new ItemViewClickListener(this);
		for (int i = 0; i < tabButtons.size(); ++i) {
			((Button)tabButtons.get(i)).setOnClickListener(listener);
		}
		// Each page gets its own item-click listener type, so a tapped row is handled according to
		// the kind of record on that page.
		rfidList.setOnItemClickListener(new HistoryItemClickListener(this));
		dimencodeList.setOnItemClickListener(new HistoryMixedItemClickListener(this));
		codeList.setOnItemClickListener(new ProductItemClickListener(this));
		expressList.setOnItemClickListener(new ExpressItemClickListener(this));
		// Page-change events go to PageChangeListener2, which is constructed with this activity.
		viewPager.setOnPageChangeListener(new PageChangeListener2(this));
	}
}
