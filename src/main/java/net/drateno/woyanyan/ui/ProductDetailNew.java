/*
 * Shows one product's details from a JSON object. The object comes straight from the "json" extra,
 * or from a request by product_id or data_id whose reply goes to the handler. bindProduct reads
 * the ids, the collect flag and the series flag. It then fills, in order: the valid-time line, the
 * name and gallery, the comments, the recommendations and the bottom button bar. Gallery photos
 * are read from the cache directory when present, and ProductImageLoadTask is started for the
 * others. A comment returned from another screen is put first in the shown list, and the back key
 * reports RESULT_OK when the screen was opened from the collection and the product is no longer
 * collected.
 */
package net.drateno.woyanyan.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;

import net.drateno.woyanyan.AppConstants;
import net.drateno.woyanyan.R;
import net.drateno.woyanyan.adapter.PhotoAdapter;
import net.drateno.woyanyan.adapter.RecommendAdapter;
import net.drateno.woyanyan.image.BitmapUtils;
import net.drateno.woyanyan.util.ApiClient;
import net.drateno.woyanyan.util.ImageLoader;
import net.drateno.woyanyan.util.JsonUtil;
import net.drateno.woyanyan.view.BuyOptionsPopup;
import net.drateno.woyanyan.view.ImagePreviewPopup;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品信息展示 更为动态的后台控制
 */
@SuppressWarnings("deprecation")
public class ProductDetailNew extends BaseActivity {
	PhotoAdapter galleryAdapter;
	String productName;
	private LinearLayout bottomLayout;

	// buttons
	private ArrayList bottomButtons = new ArrayList();
	/**
	 * Index order is comment, collect, share; index 1 is the collect button, which
	 * addDefaultBottomButtons keeps and restyles.
	 */
	private String[] bottomButtonLabels = { "评论", "收藏", "分享" };
	private int[] bottomButtonIcons = { R.drawable.comment, R.drawable.collect,
			R.drawable.share };

	private LayoutInflater inflater;

	// 商品
	JSONObject productData;
	// gallery 中的照片
	JSONArray photos;
	private JSONArray comments;

	/**
	 * True when the product's "series" flag is false. It decides whether photos are plain URL
	 * strings under "photos" or objects with a "cover" URL under series_data.data, and whether the
	 * detail and buy buttons show.
	 */
	boolean isSingleProduct;
	// 缓存目录
	private static final String imageCacheDir = AppConstants.productDir;

	private Handler handler = new ProductDetailHandler2(this);

	ImagePreviewPopup previewPopup;
	BuyOptionsPopup popupView;
	private ImageLoader imageLoader;
	private TextView productNameView;
	private Button buyButton;

	private GridView recommendGrid;
	private RecommendAdapter recommendAdapter;

	/**
	 * Ten dip in pixels, set in onCreate; used as the unit for the recommend grid height.
	 */
	private int paddingPx;

	/**
	 * Set from the "from_collection" extra; together with collected it decides the result sent on
	 * back.
	 */
	boolean fromCollection = false;
	boolean collected;
	ArrayList imageViews = new ArrayList();
	int productId;
	int itemId;
	ArrayList bitmaps = new ArrayList();

	Gallery gallery;
	/**
	 * Counts photos found in the cache; when it equals imageCount, the adapter is given the full
	 * list.
	 */
	private AtomicInteger loadedCount = new AtomicInteger(0);
	private int imageCount = 0;
	/**
	 * Cache path of the first photo, set during the gallery loop.
	 */
	String firstImagePath;

	String coverUrl;

	// 收藏
	ImageView collectIcon;
	TextView collectLabel;

	// bind vars
	String queryData;
	String shareText;
	String buyUrl;
	String buyAddr;

	// collect url
	String collectUrl = "http://api.example/user/collect/";

	/**
	 * 填充获取到的商品数据
	 */
	final void bindProduct() {
		// Any exception, such as a missing product_id, id or collect key, stops the remaining
		// setup and leaves the scroll view hidden, but hideLoading below still runs.
		try {
			if (productData != null) {
				com.tencent.mm.sdk.b.a.b("info", productData.toString());
				productId = productData.getInt("product_id");
				itemId = productData.getInt("id");
				collected = productData.getBoolean("collect");
				productName = JsonUtil.getString(productData, "name");
				if (!"".equals(productName)) {
					setTitleText(productName);
				}
				buyAddr = JsonUtil.getString(productData, "buy_addr");
				isSingleProduct = !JsonUtil.getBoolean(productData, "series");

				comments = productData.getJSONArray("comments");

				// Order matters: setupProductInfo runs setupGallery, which needs isSingleProduct,
				// and setupBottomButtons uses collected for the collect button's first state.
				showValidTimes();
				setupProductInfo();
				setupComments();
				setupRecommend();
				setupBottomButtons();

				findViewById(R.id.scrollView).setVisibility(View.VISIBLE);

			}
		} catch (Exception e) {

		}
		hideLoading();
	}

	// 图片
	private void setupGallery() {
		// A JSONException ends loading early but still reaches the item click listener at the end;
		// the empty-photos return skips it.
		try {

			if (isSingleProduct) {
				photos = productData.getJSONArray("photos");
			} else {
				photos = productData.getJSONObject("series_data").getJSONArray(
						"data");
			}

			if (isSingleProduct) {
				findViewById(R.id.btn_product_detail).setVisibility(
						View.VISIBLE);
				findViewById(R.id.btn_product_detail).setOnClickListener(
						new DetailClickListener(this));
			}

			// With no photos, the gallery and its separator are hidden and nothing is loaded.
			if (photos == null || photos.length() == 0) {
				gallery.setVisibility(View.GONE);
				findViewById(R.id.sep).setVisibility(View.GONE);
				return;
			} else {
				gallery.setVisibility(View.VISIBLE);
				findViewById(R.id.sep).setVisibility(View.VISIBLE);

				if (isSingleProduct) {
					coverUrl = photos.getString(0);
				} else {
					coverUrl = photos.getJSONObject(0).getString("cover");
				}

				galleryAdapter = new PhotoAdapter(this, bitmaps);
				gallery.setAdapter(galleryAdapter);

				// 居中显示
				if (bitmaps.size() > 1) {
					// Checked before the loop below adds anything, so it applies only to bitmaps
					// already in the list.
					gallery.setSelection(1);
				}

				// save
				File file = new File(imageCacheDir);
				if (!file.exists()) {
					file.mkdirs();
				}

				// 载入gallery中的照片
				imageCount = photos.length();
				for (int i = 0; i < imageCount; i++) {

					String url = null;
					if (isSingleProduct) {
						url = photos.getString(i);
					} else {
						url = photos.getJSONObject(i).getString("cover");
					}

					// The cache name is the URL's last path segment, e.g. "a/b/123.jpg" gives
					// imageCacheDir + "123.jpg"; URLs ending in the same name map to one file.
					String fname = imageCacheDir
							+ url.substring(url.lastIndexOf("/") + 1,
									url.length());

					if (i == 0) {
						this.firstImagePath = fname;
					}

					// 如果本地没有这张图片
					Bitmap bitmap = BitmapUtils.decodeFile(fname);
					// Cache miss: the task gets the URL and the target path. Cache hits are added
					// to bitmaps at once, in loop order.
					if (bitmap == null) {
						// 异步获取图片

						new ProductImageLoadTask(this)
								.execute(new String[] { url, fname });
					} else {
						bitmaps.add(bitmap);

						// 如果有本地图片，切换到galleryAdapter
						galleryAdapter.setBitmaps(bitmaps);

						// 如果gallery中的图片载入完毕
						if (loadedCount.incrementAndGet() == imageCount) {
							// Reached only when every photo so far was a cache hit, e.g. three
							// photos all cached gives a count of 3 == imageCount.
							galleryAdapter.updateBitmaps(bitmaps);
						}
					}

				}
			}
		} catch (JSONException e) {

			e.printStackTrace();
		}
		gallery.setOnItemClickListener(new ItemClickListener(ProductDetailNew.this));// 注册监听
	}

	// 根据请求生成按钮
	private void setupBottomButtons() {
		// The defaults go in first. Server buttons from "buttons" are then inserted at their
		// "pos", clamped to the current size. With the three defaults, pos 1 lands between comment
		// and collect, and pos 9 is appended.
		try {
			// 默认生成评论、收藏、分享
			addDefaultBottomButtons();

			// A missing "buttons" key throws here; the defaults are still laid out below.
			JSONArray array = productData.getJSONArray("buttons");
			if (array != null && array.length() > 0) {
				for (int i = 0; i < array.length(); i++) {
					JSONObject button = array.getJSONObject(i);
					LinearLayout v = (LinearLayout) inflater.inflate(R.layout.product_detail_bottom_button,
							null);
					ImageView icon = (ImageView) v.findViewById(R.id.iv_img);
					TextView label = (TextView) v.findViewById(R.id.tv_name);
					JsonUtil.getString(button, "icon");

					label.setText(JsonUtil.getString(button, "name"));// 显示按钮名称
					final String value = button.getString("value");
					icon.setImageResource(R.drawable.buy);

					// The "buy" key stores its value as buyUrl and opens the buy options. Any
					// other key passes its value to NewUriClickListener.
					if ("buy".equals(button.getString("key"))) {
						buyUrl = value;
						// 购买
						v.setOnClickListener(new NewBuyOptionsClickListener(
								this));

					} else {
						v.setOnClickListener(new NewUriClickListener(this,
								value));
					}

					int pos = button.getInt("pos");
					if (pos > bottomButtons.size()) {
						pos = bottomButtons.size();
					}
					bottomButtons.add(pos, v);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Zero width with weight 1 splits the bar evenly among all buttons, defaults and server
		// buttons alike.
		for (LinearLayout l : (ArrayList<LinearLayout>) bottomButtons) {

			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0,
					LinearLayout.LayoutParams.MATCH_PARENT);
			lp.weight = 1;
			lp.gravity = Gravity.CENTER;
			l.setLayoutParams(lp);
			bottomLayout.addView(l);
		}
		bottomLayout.setVisibility(View.VISIBLE);

	}

	private void addDefaultBottomButtons() {

		// Three passes match the label and icon arrays. The collect views are kept in fields so
		// the collect state can be changed after a click.
		for (int i = 0; i < 3; i++) {
			LinearLayout v = (LinearLayout) inflater.inflate(R.layout.product_detail_bottom_button, null);
			ImageView icon = (ImageView) v.findViewById(R.id.iv_img);
			TextView label = (TextView) v.findViewById(R.id.tv_name);
			icon.setImageResource(bottomButtonIcons[i]);
			label.setText(bottomButtonLabels[i]);

			// 记录收藏按钮
			if (i == 1) {
				collectIcon = icon;
				collectLabel = label;
			}

			// init
			if (i == 1 && collected) {
				icon.setImageResource(R.drawable.collect_red);
				label.setText("已收藏");
			}


			switch (i) {
				case 0:
					v.setOnClickListener(new NewCommentUpdateClickListener(this));
					break;

				case 1:

					// 收藏处理
					v.setOnClickListener(new SubmitCommentClickListener(this));
					break;

				case 2:
					v.setOnClickListener(new ShareClickListener2(this));
					break;
			}
			bottomButtons.add(v);
		}
	}

	/**
	 * 展示有效期字段
	 */
	private void showValidTimes() {
		// Takes the first entry in data[i].data[j] that has "key" and "data_type" and whose
		// data_type is "valid_times", shows its value and stops. If none is found, the line stays
		// hidden.
		try {
			JSONArray jsonArray = productData.getJSONArray("data");
			if (jsonArray != null && jsonArray.length() != 0) {
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject dataObject = jsonArray.getJSONObject(i);
					if (dataObject.has("data")) {
						JSONArray da = dataObject.getJSONArray("data");
						for (int j = 0; j < da.length(); j++) {
							JSONObject d = da.getJSONObject(j);
							if (d.has("key") && d.has("data_type")) {
								if ("valid_times"
										.equals(d.getString("data_type"))) {
									String validTimeTxt = d.getString("value");
									TextView validTextView = (TextView) findViewById(R.id.tv_valid_result);
									validTextView.setVisibility(View.VISIBLE);
									validTextView.setText(validTimeTxt);
									return;
								}
							}
						}
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * A single product shows its name. A series shows company_name and hides the buy button.
	 */
	private void setupProductInfo() {
		findViewById(R.id.ll_product_detail).setVisibility(View.VISIBLE);
		buyButton = (Button) findViewById(R.id.btn_product_detail_buy);
		buyButton.setOnClickListener(new LinkClickListener(this));
		productNameView = (TextView) findViewById(R.id.tv_product_name);
		if (isSingleProduct) {
			productNameView.setText("" + this.productName);
		} else {
			try {
				productNameView.setText("" + JsonUtil.getString(productData, "company_name"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			findViewById(R.id.btn_product_detail_buy).setVisibility(View.GONE);
		}
		// Looked up here, so setupGallery must run after this line.
		gallery = (Gallery) findViewById(R.id.gallery);
		setupGallery();

	}

	// comments
	private void setupComments() {
		// Rows are appended to the wrap, so callers that refill it clear it first. Each row shows
		// the content and then the name and time, and the last row's separator is hidden.
		try {
			if (comments == null || comments.length() == 0) {
				findViewById(R.id.tv_product_detail_comment_empty_hint)
						.setVisibility(View.VISIBLE);
				return;
			}
			findViewById(R.id.tv_product_detail_comment_empty_hint).setVisibility(
					View.GONE);
			findViewById(R.id.ll_product_detail_comment_wrap).setVisibility(
					View.VISIBLE);
			LinearLayout commentWrap = (LinearLayout) findViewById(R.id.ll_product_detail_comment_wrap);

			for (int i = 0; i < comments.length(); i++) {
				JSONObject item = comments.getJSONObject(i);
				String content = item.getString("content");
				String nickname = JsonUtil.getString(item, "nickname");
				String name = "";
				// An empty nickname shows the guest label. A full-width space separates the name
				// from the time.
				if ("".equals(nickname)) {
					name = "游客　";
				} else {
					name = nickname + "　";
				}

				// create_time is taken as epoch milliseconds.
				String time = AppConstants.dashDateTimeFormat
						.format(new Date(item.getLong("create_time")));

				View v = inflater.inflate(R.layout.product_detail_comment, null);
				v.setBackgroundColor(Color.TRANSPARENT);// 透明
				TextView cont = (TextView) v.findViewById(R.id.detail_text);
				cont.setText(content);

				TextView n = (TextView) v.findViewById(R.id.tv_time);
				n.setText(name + time);
				commentWrap.addView(v);

				if (i == comments.length() - 1) {
					v.findViewById(R.id.sep).setVisibility(View.GONE);
				}

			}
			// The more button shows only for exactly three comments, the most onActivityResult
			// keeps.
			if (comments.length() == 3) {
				findViewById(R.id.btn_product_comment).setVisibility(
						View.VISIBLE);
				findViewById(R.id.btn_product_comment).setOnClickListener(
						new NewCommentClickListener(ProductDetailNew.this));
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void setupRecommend() {
		try {
			JSONArray rec = productData.getJSONArray("recommend_products");
			if (rec == null || rec.length() == 0) {
				findViewById(R.id.tv_recommend_no_hint).setVisibility(
						View.VISIBLE);
				return;
			}
			findViewById(R.id.ll_product_recommend).setVisibility(View.VISIBLE);
			recommendGrid = (GridView) findViewById(R.id.gv);
			recommendGrid.setVisibility(View.VISIBLE);

			FrameLayout.LayoutParams ll = (FrameLayout.LayoutParams) recommendGrid.getLayoutParams();
			// 根据商品数量计算gridview高度
			ll.height = (((rec.length() + 1) / 2) * (17 * paddingPx) + 2 * paddingPx);
			recommendGrid.setLayoutParams(ll);
			recommendAdapter = new RecommendAdapter(rec);
			recommendGrid.setAdapter(recommendAdapter);

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void initViews() {

		super.initViews();
		bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom);
	}

	// progress
	@Override
	protected void createProgressDialog() {
		super.createProgressDialog();
		// Created here, and onCreate calls this before bindProduct, which needs the inflater for
		// comments and buttons.
		inflater = LayoutInflater.from(this);

		imageLoader = new ImageLoader();
		imageLoader.setCacheDir(imageCacheDir);// 设置图片存储目录
	}

	@Override
	protected void bindClickListeners() {
		super.bindClickListeners();
		if (backButton != null) {
			backButton.setOnClickListener(new FinishResultClickListener(this));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		try {
			if (resultCode == RESULT_OK) {
				switch (requestCode) {
					// Request 0 returns a "comment" JSON string. The new comment goes first,
					// followed by at most two old ones, e.g. old [a, b, c] becomes [new, a, b].
					case 0 :// comment

						// 显示新评论项
						String result = data.getStringExtra("comment");
						if (result != null) {
							JSONObject obj = new JSONObject(result);

							if (comments == null) {
								comments = new JSONArray();
							}

							// 显示新评论
							JSONArray newComments = new JSONArray();
							newComments.put(obj);

							// 最多显示三条
							for (int i = 0; i < 2; i++) {
								if (comments.length() > i) {
									newComments.put(comments.get(i));
								}
							}
							comments = newComments;

							// 刷新
							((LinearLayout) findViewById(R.id.ll_product_detail_comment_wrap))
									.removeAllViews();
							setupComments();
						}
						break;

				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.product_detail);

		// 10dip in pixels for the current screen density.
		paddingPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				10, getResources().getDisplayMetrics());

		initViews();
		createProgressDialog();
		bindClickListeners();
		setTitleText("商品详情");

		// 设置后退按钮可见
		setHomeButtonVisible(true);

		loadConfig(R.id.rl_product_detail, true);
		// A malformed "json" extra throws here and is dropped, so nothing is bound.
		try {
			if (getIntent().hasExtra("from_collection")) {
				fromCollection = getIntent().getBooleanExtra("from_collection",
						false);
			}
			// The "json" extra binds right away. product_id or data_id send a request with the
			// handler instead, and an id extra that is not an int reads as 0.
			if (getIntent().hasExtra("json")) {// 通过json获取商品信息
				productData = new JSONObject(getIntent()
						.getStringExtra("json"));
				if (productData != null) {
					bindProduct();
				}
			} else if (getIntent().hasExtra("product_id")) {// 或者product_id
				ApiClient.getInstance().get(
						"http://api.example/product/"
								+ getIntent().getIntExtra("product_id", 0)
								,
						handler);

				com.tencent.mm.sdk.b.a.b("info","product_id : "+getIntent().getIntExtra("product_id", 0));
			} else if (getIntent().hasExtra("data_id")) {
				ApiClient.getInstance().get(
						"http://api.example/product/data/"
								+ getIntent().getIntExtra("data_id", 0)
								,
						handler);
			}
		} catch (Exception e) {

		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// RESULT_OK tells the opener that a product opened from the collection was uncollected
			// here.
			if (fromCollection && !collected) {
				setResult(RESULT_OK);
			}
			finish();
			overridePendingTransition(R.anim.left_in, R.anim.right_out);

			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
