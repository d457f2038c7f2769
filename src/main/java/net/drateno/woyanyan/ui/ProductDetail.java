/*
 * Shows one product's detail screen built from a JSON object: a photo gallery, sectioned detail
 * rows, recommended products, comments and a bottom bar of action buttons. onCreate either takes
 * the JSON from the intent and renders it at once, or requests it by product id or data id through
 * ApiClient with a handler. populate drives rendering, and each builder appends views in order to
 * one content container; with the for_detail flag only the detail rows are built. addDetailRows
 * fills productId, dataId, collected and productName, which the bottom buttons and back-key
 * handling read later.
 */
package net.drateno.woyanyan.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;

import net.drateno.woyanyan.AppConstants;
import net.drateno.woyanyan.R;
import net.drateno.woyanyan.adapter.PhotoAdapter;
import net.drateno.woyanyan.image.BitmapUtils;
import net.drateno.woyanyan.util.ApiClient;
import net.drateno.woyanyan.util.ImageLoader;
import net.drateno.woyanyan.util.JsonUtil;
import net.drateno.woyanyan.view.BuyOptionsPopup;
import net.drateno.woyanyan.view.ImagePreviewPopup;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductDetail extends BaseActivity
{
   /**
    * Shared by the photo cache paths and the ImageLoader cache, so gallery photos and
    * recommendation covers are stored in the same directory.
    */
   private static final String imageDir = AppConstants.productDir;
   /**
    * Receives the API response when onCreate fetches the product by product_id or data_id instead
    * of getting it inline.
    */
   private Handler                         handler        = new ProductDetailHandler(this);

   ImagePreviewPopup                       toolbarView;
   BuyOptionsPopup                         popupView;

   // fields
   JSONObject                              productJson;
   int                                     productId;
   int                                     dataId;
   String                                  productName;
   String                                  shareText;
   String                                  buyValue;
   String                                  firstPhotoUrl;
   /**
    * Set only from the from_collection intent extra; together with collected it decides whether
    * onKeyDown reports RESULT_OK.
    */
   boolean                                 fromCollection = false;
   /**
    * Read from the product JSON's "collect" field in addDetailRows; it picks the initial look of
    * the collect button and feeds the back-key result.
    */
   boolean                                 collected;
   /**
    * When true, populate builds only the detail rows and skips the photos, recommendations,
    * comments and bottom bar.
    */
   private boolean                         forDetail      = false;

   ArrayList                               photoPaths     = new ArrayList();
   ArrayList<Bitmap>                       bitmaps        = new ArrayList<Bitmap>();
   /**
    * Counts photos already decoded from the cache; when it reaches photoCount the adapter gets the
    * full list in one update.
    */
   private AtomicInteger                   loadedCount    = new AtomicInteger(0);
   private int                             photoCount     = 0;
   String                                  firstImagePath;
   PhotoAdapter                            photoAdapter;
   private LayoutInflater                  inflater;
   private ImageLoader                     imageLoader;

   // views
   Gallery                                 photoGallery;
   private LinearLayout                    bottomBar;
   private LinearLayout                    contentContainer;
   /**
    * Holds the bottom bar buttons in display order: the three defaults first, then server buttons
    * inserted at their requested positions.
    */
   private ArrayList<LinearLayout>         bottomButtons  = new ArrayList();
   /**
    * Labels and icons are matched by index (0 comment, 1 collect, 2 share), and addDefaultButtons
    * relies on that order to attach listeners.
    */
   private String[]                        buttonLabels   = new String[] { "评论", "收藏", "分享" };
   private int[]                           buttonIcons    = new int[] { R.drawable.comment, R.drawable.collect,
         R.drawable.share };
   ImageView                               collectIcon;
   TextView                                collectText;

   // collect feature
   String                                  collectUrl     = "http://api2.catalog.example/user/collect/";
   /**
    * The builders run in a fixed order because addDetailRows sets collected before
    * addBottomButtons reads it. Any exception they throw is swallowed, so hideLoading is still
    * reached and whatever views were already added stay on screen.
    */
   final void populate()
   {
      try
      {
         
         if (forDetail)
         {
            addDetailRows();
         }
         else
         {
            addPhotos();
            addDetailRows();
            addRecommendations();
            addComments();
            addBottomButtons();
         }
      }
      catch (Exception e)
      {
      }

      hideLoading();
   }

   private void addPhotos()
   {
      try
      {
         // getJSONArray throws JSONException when "photos" is missing, which skips the whole
         // gallery setup through the catch below.
         JSONArray photos = productJson.getJSONArray("photos");

         if (photos == null || photos.length() == 0)
         {
            photoGallery.setVisibility(View.GONE);
         }
         else
         {
            photoGallery.setVisibility(View.VISIBLE);

            // Kept in a field so code outside this method can reach the first photo's URL.
            firstPhotoUrl = photos.getString(0);
            photoAdapter = new PhotoAdapter(this, bitmaps);
            photoGallery.setAdapter(photoAdapter);

            // if there are more than 1 photo, default position is the second photo
            if (bitmaps.size() > 1)
            {
               photoGallery.setSelection(1);
            }

            // create the image cache directory
            File f = new File(imageDir);
            if (!f.exists())
            {
               f.mkdirs();
            }

            // The loop reads every photo. A photo already in the cache is decoded at once, and a
            // missing one is handed to BitmapLoadTask with both its URL and its target path.
            photoCount = photos.length();
            for (int i = 0; i < photoCount; i++)
            {
               String src = photos.getString(i);
               // The cache file is named after the URL's last path segment. For example,
               // ".../img/2/pic.jpg" maps to imageDir + "pic.jpg", so two URLs ending in the same
               // file name share one cache file.
               String image = imageDir + src.substring(src.lastIndexOf("/") + 1, src.length());
               if (i == 0)
               {
                  firstImagePath = image;
               }

               Bitmap bmp = BitmapUtils.decodeFile(image);
               if (bmp != null)
               {
                  bitmaps.add(bmp);
                  photoAdapter.setBitmaps(bitmaps);

                  // When every photo is found in the cache, the count reaches photoCount on the
                  // last one and the adapter is refreshed once.
                  if (loadedCount.incrementAndGet() == photoCount)
                  {
                     photoAdapter.updateBitmaps(bitmaps);
                  }
               }
               else
               {
                  new BitmapLoadTask(this).execute(src, image);
               }
            }
         }
      }
      catch (JSONException e)
      {
         e.printStackTrace();
      }
   }

   private void addDetailRows()
   {
      try
      {
         JSONArray data = productJson.getJSONArray("data");
         // These getInt and getBoolean calls throw if a field is missing. The catch then skips
         // every row, and collected keeps its default of false.
         productId = productJson.getInt("product_id");
         dataId = productJson.getInt("id");
         collected = productJson.getBoolean("collect");
         productName = JsonUtil.getString(productJson, "name");

         if (data != null && data.length() != 0)
         {
            for (int i = 0; i < data.length(); i++)
            {
               JSONObject block = data.getJSONObject(i);

               // section title
               JSONObject title = block.getJSONObject("title");
               View divider = inflater.inflate(R.layout.product_detail_new_result_title, null);
               TextView tvDividerTitle = (TextView) divider.findViewById(R.id.detail_title);
               tvDividerTitle.setText(title.getString("value"));
               contentContainer.addView(divider);

               // detail rows
               JSONArray detailRows = block.getJSONArray("data");
               int detailRowCount = detailRows.length();
               for (int j = 0; j < detailRowCount; j++)
               {
                  String key = JsonUtil.getString(detailRows.getJSONObject(j), "key");
                  String value = JsonUtil.getString(detailRows.getJSONObject(j), "value");

                  // Joins label and value with a full-width colon. For example, key "Tel" and
                  // value "123" give "Tel：123", while an empty key shows just the value.
                  key = "".equals(key) ? value : key + "：" + value;

                  String data_type = JsonUtil.getString(detailRows.getJSONObject(j), "data_type");
                  // Rows without a data_type are plain text. Rows with one become clickable rows
                  // with an icon. In both cases the last row of a section uses the footer layout
                  // to close its block.
                  if ("".equals(data_type))
                  {
                     if (j != detailRowCount - 1)
                     {
                        View row = inflater.inflate(R.layout.product_detail_new_result_center, null);
                        TextView tv = (TextView) row.findViewById(R.id.detail_text);
                        tv.setText(key);
                        contentContainer.addView(row);
                     }
                     else
                     {
                        TextView row = (TextView) inflater.inflate(R.layout.product_detail_new_result_footer, null);
                        row.setText(key);
                        contentContainer.addView(row);
                     }
                  }
                  else
                  {
                     View row;
                     if (j != detailRowCount - 1)
                     {
                        row = inflater.inflate(R.layout.product_detail_new_result_button_center, null);
                     }
                     else
                     {
                        row = inflater.inflate(R.layout.product_detail_new_result_button_footer, null);
                     }

                     ImageView iv = (ImageView) row.findViewById(R.id.iv);

                     // The click tag is ext_value when present and otherwise the shown value, so a
                     // row can display one thing and act on another.
                     String ext_value = JsonUtil.getString(detailRows.getJSONObject(j), "ext_value");
                     if (ext_value.equals(""))
                     {
                        row.setTag(value);
                     }
                     else
                     {
                        row.setTag(ext_value);
                     }

                     if ("add".equals(data_type))
                     {
                        iv.setImageResource(R.drawable.icon_add);
                     }
                     else if ("email".equals(data_type))
                     {
                        iv.setImageResource(R.drawable.icon_email);
                     }
                     else if ("tel".equals(data_type))
                     {
                        iv.setImageResource(R.drawable.icon_tel);
                     }
                     else if ("website".equals(data_type))
                     {
                        iv.setImageResource(R.drawable.icon_web);
                     }
                     else if ("com_name".equals(data_type))
                     {
                        iv.setImageResource(R.drawable.icon_web);
                     }
                     else
                     {
                        // Any other non-empty data_type keeps the row clickable but hides its
                        // icon.
                        iv.setVisibility(View.GONE);
                     }

                     // The listener gets the data_type so it can tell contact kinds apart, and it
                     // reads its target from the row tag set above.
                     row.setOnClickListener(new ContactClickListener(this, data_type));

                     TextView tv = (TextView) row.findViewById(R.id.detail_text);
                     tv.setText(key);
                     contentContainer.addView(row);
                  }
               }
            }
         }
      }
      catch (JSONException e)
      {
         e.printStackTrace();
      }
   }

   private void addRecommendations()
   {
      try
      {
         JSONArray recommendations = productJson.getJSONArray("recommend_products");

         if (recommendations != null && recommendations.length() != 0)
         {
            // section title
            View divider = inflater.inflate(R.layout.product_detail_new_result_title, null);
            TextView tvDividerTitle = (TextView) divider.findViewById(R.id.detail_title);
            tvDividerTitle.setText("推荐商品");
            contentContainer.addView(divider);

            for (int i = 0; i < recommendations.length(); i++)
            {
               View recommend = inflater.inflate(R.layout.product_detail_recommend_item, null);

               JSONObject recommendItem = recommendations.getJSONObject(i);
               // This local productName, like productId below, shadows the field, so building
               // recommendations leaves the product's own fields unchanged.
               String productName = JsonUtil.getString(recommendItem, "product_name");
               String companyName = JsonUtil.getString(recommendItem, "company_name");
               String coverUrl = JsonUtil.getString(recommendItem, "cover");

               ((TextView) recommend.findViewById(R.id.name)).setText(productName);
               ((TextView) recommend.findViewById(R.id.company_name)).setText(companyName);
               ImageView image = (ImageView) recommend.findViewById(R.id.image);
               // Only covers whose URL starts with "http" are loaded. Other items keep the
               // layout's default image.
               if (coverUrl != null && coverUrl.startsWith("http"))
               {
                  imageLoader.displayImage(coverUrl, image);
               }

               int productId = JsonUtil.getInt(recommendItem, "product_id");
               RelativeLayout rl = (RelativeLayout) recommend.findViewById(R.id.rl);
               // The last item gets the footer background, and a 2-pixel divider line is added
               // only between items. So n items get n-1 dividers.
               if (i == recommendations.length() - 1)
               {
                  rl.setBackgroundResource(R.drawable.item_footer_corner_white_green_selector);
               }
               // The recommended product id rides on the row's tag for ProductOpenClickListener to
               // read.
               rl.setTag(productId);
               rl.setOnClickListener(new ProductOpenClickListener(this));

               contentContainer.addView(recommend);

               if (i != recommendations.length() - 1)
               {
                  View v = new View(this);
                  v.setBackgroundResource(R.drawable.item_line);
                  LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 2);
                  contentContainer.addView(v, lparams);
               }
            }
         }
      }
      catch (JSONException e)
      {
         e.printStackTrace();
      }
   }

   private void addComments()
   {
      try
      {
         JSONArray comments = productJson.getJSONArray("comments");

         if (comments != null && comments.length() != 0)
         {
            // section title
            View divider = inflater.inflate(R.layout.product_detail_new_result_title, null);
            TextView tvDividerTitle = (TextView) divider.findViewById(R.id.detail_title);
            tvDividerTitle.setText("商品评论");
            contentContainer.addView(divider);

            for (int i = 0; i < comments.length(); i++)
            {
               JSONObject comment = comments.getJSONObject(i);

               String text = comment.getString("content");
               String nickName = JsonUtil.getString(comment, "nickname");
               // An empty nickname falls back to the guest label. A full-width space is appended
               // either way to separate the name from the time.
               nickName = "".equals(nickName) ? "游客　" : nickName + "　";

               // create_time is passed straight to Date, so it is treated as milliseconds since
               // the epoch.
               long t = comment.getLong("create_time");
               String createTime = nickName + AppConstants.dashDateTimeFormat.format(new Date(t));

               View itemView = null;
               // With exactly three comments, no comment takes the footer layout because the "view
               // all" button below closes the block. For example, two comments give center then
               // footer, while three give three centers plus the button.
               if (i == comments.length() - 1 && comments.length() != 3)
               {
                  itemView = inflater.inflate(R.layout.product_detail_new_result_comment_footer, null);
               }
               else
               {
                  itemView = inflater.inflate(R.layout.product_detail_new_result_comment_center, null);
               }

               TextView textView = (TextView) itemView.findViewById(R.id.detail_text);
               textView.setText(text);

               textView = (TextView) itemView.findViewById(R.id.tv_time);
               textView.setText(createTime);

               contentContainer.addView(itemView);
            }

            if (comments.length() == 3)
            {
               // The button-footer layout is reused here with its icon hidden;
               // CommentClickListener handles the tap.
               View moreButton = inflater.inflate(R.layout.product_detail_new_result_button_footer, null);
               TextView textView = (TextView) moreButton.findViewById(R.id.detail_text);
               textView.setText("点击查看所有评论");
               ImageView imageView = (ImageView) moreButton.findViewById(R.id.iv);
               imageView.setVisibility(View.GONE);
               moreButton.setOnClickListener(new CommentClickListener(this));

               contentContainer.addView(moreButton);
            }
         }
      }
      catch (JSONException e)
      {
         e.printStackTrace();
      }
   }

   private void addBottomButtons()
   {
      // extra buttons
      try
      {
         // Defaults go in first so that server positions count from them. A JSONException partway
         // through the loop stops the remaining server buttons, but those already added are still
         // laid out below.
         addDefaultButtons();

         JSONArray buttons = productJson.getJSONArray("buttons");
         if (buttons != null && buttons.length() > 0)
         {
            for (int i = 0; i < buttons.length(); i++)
            {
               JSONObject button = buttons.getJSONObject(i);

               LinearLayout bottomButton = (LinearLayout) inflater.inflate(R.layout.product_detail_bottom_button, null);

               ImageView imageView = (ImageView) bottomButton.findViewById(R.id.iv_img);
               TextView textView = (TextView) bottomButton.findViewById(R.id.tv_name);

               // Any key other than "buy" or "act" still inserts a button, with the layout's
               // default icon and text and no listener.
               int pos = button.getInt("pos");
               if ("buy".equals(button.getString("key")))
               {
                  // The buy value is stored on the activity, where BuyOptionsClickListener can
                  // reach it.
                  buyValue = JsonUtil.getString(button, "value");
                  imageView.setImageResource(R.drawable.buy);
                  textView.setText("购买");
                  bottomButton.setOnClickListener(new BuyOptionsClickListener(this));
               }
               else if ("act".equals(button.getString("key")))
               {
                  imageView.setImageResource(R.drawable.act);
                  textView.setText("活动");
                  String uri = button.getString("value");
                  bottomButton.setOnClickListener(new UriClickListener(this, uri));
               }

               // Positions past the end are clamped so add() cannot throw. For example, with 3
               // buttons a pos of 5 appends at index 3, while pos 1 lands between comment and
               // collect.
               pos = pos > bottomButtons.size() ? bottomButtons.size() : pos;
               bottomButtons.add(pos, bottomButton);
            }
         }
      }
      catch (JSONException e)
      {
         e.printStackTrace();
      }

      for (LinearLayout lly : bottomButtons)
      {
         // Zero width with weight 1 splits the bar evenly among all buttons however many the
         // server adds.
         LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
         lparams.weight = 1;
         lparams.gravity = Gravity.CENTER;
         lly.setLayoutParams(lparams);
         bottomBar.addView(lly);
      }
      bottomBar.setVisibility(View.VISIBLE);
   }

   private void addDefaultButtons()
   {
      // comment, collect and share
      for (int i = 0; i < 3; i++)
      {
         LinearLayout bottomButton = (LinearLayout) inflater.inflate(R.layout.product_detail_bottom_button, null);

         ImageView imageView = (ImageView) bottomButton.findViewById(R.id.iv_img);
         TextView textView = (TextView) bottomButton.findViewById(R.id.tv_name);

         imageView.setImageResource(buttonIcons[i]);
         textView.setText(buttonLabels[i]);

         // The collect button's views are kept in fields so code outside this method can reach
         // them.
         if (i == 1)
         {
            collectIcon = imageView;
            collectText = textView;
         }

         // collected must already be set by addDetailRows, otherwise the button always starts in
         // the uncollected look.
         if (i == 1 && collected)
         {
            imageView.setImageResource(R.drawable.collect_red);
            textView.setText("已收藏");
         }

         switch (i)
         {
         case 0:
            bottomButton.setOnClickListener(new CommentUpdateClickListener(this));
            break;
         case 1:
            bottomButton.setOnClickListener(new CollectClickListener(this));
            break;
         case 2:
            bottomButton.setOnClickListener(new ShareClickListener(this));
            break;
         }

         bottomButtons.add(bottomButton);
      }
   }

   @Override
   protected void initViews()
   {
      super.initViews();
      // These lookups must run before bindClickListeners, which attaches a listener to
      // photoGallery.
      photoGallery = (Gallery) findViewById(R.id.gallery);
      bottomBar = (LinearLayout) findViewById(R.id.ll_bottom);
      contentContainer = (LinearLayout) findViewById(R.id.ll_content_wrap);
   }

   @Override
   protected void createProgressDialog()
   {
      super.createProgressDialog();
      // The inflater and loader are created here, so every builder depends on this running before
      // populate, as onCreate arranges.
      inflater = LayoutInflater.from(this);
      imageLoader = new ImageLoader();
      imageLoader.setCacheDir(imageDir);
   }

   @Override
   protected void bindClickListeners()
   {
      super.bindClickListeners();
      // backButton comes from the base class and may be absent from this layout, hence the check.
      if (backButton != null)
      {
         backButton.setOnClickListener(new BackClickListener(this));
      }
      photoGallery.setOnItemClickListener(new ImageGalleryItemClickListener(this));
   }

   @Override
   protected void onCreate(Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.product_detail_new);

      initViews();
      createProgressDialog();
      bindClickListeners();

      setTitleText("商品详情");
      setHomeButtonVisible(true);
      // The loading indicator stays up until populate calls hideLoading, or until the catch below
      // runs.
      showLoading();

      try
      {
         // init fields
         if (getIntent().hasExtra("from_collection"))
         {
            fromCollection = getIntent().getBooleanExtra("from_collection", false);
         }

         // Intent extras are checked in priority order: inline json, then product_id, then
         // data_id. If none is present, nothing is requested and the loading indicator stays up.
         if (getIntent().hasExtra("json"))
         {
            String jsonString = getIntent().getStringExtra("json");
            productJson = new JSONObject(jsonString);
            // for_detail is read only on the inline-json path; the fetched paths keep its default
            // of false.
            forDetail = getIntent().getBooleanExtra("for_detail", false);
            if (productJson != null)
            {
               populate();
            }
         }
         else if (getIntent().hasExtra("product_id"))
         {
            // A missing or non-int extra gives 0, which is still sent as an id.
            int productId = getIntent().getIntExtra("product_id", 0);
            // The response goes to handler; nothing is rendered here on this path.
            ApiClient.getInstance().get("http://api2.catalog.example/product/" + productId, handler);
            com.tencent.mm.sdk.b.a.b("info", "product_id : " + productId);
         }
         else if (getIntent().hasExtra("data_id"))
         {
            int dataId = getIntent().getIntExtra("data_id", 0);
            ApiClient.getInstance().get("http://api2.catalog.example/product/data/" + dataId, handler);
         }
      }
      catch (Exception e)
      {
         // A payload that doesn't parse ends the loading as a failed request does.
         hideLoading();
         showNoData();
      }
   }

   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event)
   {
      boolean superResult = false;
      if (keyCode == KeyEvent.KEYCODE_BACK)
      {
         // RESULT_OK is reported only when the screen came from the collection and the product is
         // no longer marked as collected.
         if (fromCollection && !collected)
         {
            setResult(Activity.RESULT_OK);
         }

         this.finish();
         // The exit animation is set right after finish so the screen slides out in the opposite
         // direction to its entrance.
         overridePendingTransition(R.anim.left_in, R.anim.right_out);
         
         // Returning true consumes the back key, so the base class never sees it.
         return true;
      }
      else
      {
         // Every key other than back gets the base class behavior.
         superResult = super.onKeyDown(keyCode, event);
      }
      return superResult;
   }
}
