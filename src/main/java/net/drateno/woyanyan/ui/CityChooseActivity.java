package net.drateno.woyanyan.ui;

import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

import net.drateno.woyanyan.AppConstants;
import net.drateno.woyanyan.R;
import net.drateno.woyanyan.ZhApplication;
import net.drateno.woyanyan.adapter.CityChooseAdapter;
import net.drateno.woyanyan.util.ApiClient;
import net.drateno.woyanyan.util.JsonUtil;

import org.json.JSONArray;

/**
 * Chooses the province whose business centres DealerActivity lists: the located province on top,
 * a search box, and the provinces grouped by region. The province list is cached in the same
 * file DealerActivity reads.
 */
public class CityChooseActivity extends BaseActivity {

	CityChooseAdapter cityAdapter;

	EditText cityEdit;

	String selectedCity;

	TextView currentCityText;

	String provinceJson;

	private ExpandableListView cityList;

	private Button searchButton;

	// provinces as ScanCounter (key = name, id), with the region of each
	private ArrayList cities = new ArrayList();
	private ArrayList regions = new ArrayList();

	// one list of provinces per region
	private ArrayList groups = new ArrayList();
	private String[] groupNames = new String[0];

	private ProvinceReceiver2 receiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.city_choose);

		// The cache holds the whole province JSON on a single line. Only the first line is read.
		File f = new File(getCacheDir().getAbsolutePath(), "province.txt");
		if (f.isFile()) {
			try {
				BufferedReader br = new BufferedReader(new FileReader(f));
				// An empty file gives null here, which is treated the same as no cache.
				provinceJson = br.readLine();
				br.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		// The lists must be filled before createProgressDialog, because this class's override
		// builds the adapter from groups and groupNames.
		parseCities();
		buildProvinceTree();
		initViews();
		createProgressDialog();
		bindClickListeners();
		setTitleText(getString(R.string.city_title));

		// No cache yet: SaveCityHandler stores the list and builds the screen again from it.
		if (provinceJson == null) {
			ApiClient.getInstance().get(ZhApplication.apiBaseUrl + AppConstants.queryAllProvincePath,
					new SaveCityHandler(this, f));
		}

		receiver = new ProvinceReceiver2(this);
		// Registered for the whole activity life and unregistered in onDestroy.
		registerReceiver(receiver, new IntentFilter("BROADCAST_GET_PROVINCE_SUCCESS"));
		showLoading();
		((ZhApplication) getApplication()).startLocation();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(receiver);
	}

	@Override
	protected void initViews() {
		super.initViews();
		cityEdit = (EditText) findViewById(R.id.et_city_search);
		searchButton = (Button) findViewById(R.id.btn_city_search);
		currentCityText = (TextView) findViewById(R.id.tv_current_city);
		cityList = (ExpandableListView) findViewById(R.id.elv_city);
	}

	@Override
	protected void createProgressDialog() {
		super.createProgressDialog();
		// The adapter receives the groups list and names array that exist at this moment.
		cityAdapter = new CityChooseAdapter(this, groups, groupNames);
		cityList.setAdapter(cityAdapter);
	}

	@Override
	protected void bindClickListeners() {
		super.bindClickListeners();
		cityList.setOnChildClickListener(new ProvinceChildClickListener(this));
		searchButton.setOnClickListener(new SearchClickListener(this));
		currentCityText.setOnClickListener(new CurrentProvinceClickListener(this));
	}

	/**
	 * Reads the province list [{id, name, region}] into cities and the region of each; a missing
	 * or broken list leaves them empty.
	 */
	void parseCities() {
		regions.clear();
		try {
			cities = JsonUtil.parseProvinces(provinceJson);
			// A null cache is parsed as an empty array.
			JSONArray array = new JSONArray(provinceJson == null ? "[]" : provinceJson);
			for (int i = 0; i < array.length(); i++) {
				regions.add(array.getJSONObject(i).optString("region"));
			}
		} catch (Exception e) {
			// Both lists are emptied together. buildProvinceTree reads regions.get(i) for every
			// city, so they must stay the same length.
			cities = new ArrayList();
			regions.clear();
			e.printStackTrace();
		}
	}

	/**
	 * Groups the provinces by region, in the order the regions first appear.
	 */
	@SuppressWarnings("unchecked")
	void buildProvinceTree() {
		ArrayList names = new ArrayList();
		// A fresh list each call, so a rebuild does not add to the old groups.
		groups = new ArrayList();
		for (int i = 0; i < cities.size(); i++) {
			// Example: regions 华南, 华东, 华南 give group 华南 holding cities 0 and 2, and group 华东
			// holding city 1.
			int index = names.indexOf(regions.get(i));
			if (index < 0) {
				names.add(regions.get(i));
				groups.add(new ArrayList());
				index = names.size() - 1;
			}
			((ArrayList) groups.get(index)).add(cities.get(i));
		}
		groupNames = (String[]) names.toArray(new String[names.size()]);
	}
}
