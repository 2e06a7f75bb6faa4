/*
 * A full-screen popup with three linked wheels for choosing a province, a city within it and a
 * district within that city from a list of Province models. The name lists pList, cList and lList
 * each feed one WheelAdapter. Turning a higher wheel resets the lower positions to 0, rebuilds the
 * lower name lists and gives the lower wheels new adapters. On finish the three positions are
 * looked up in the models and delivered to LocationResultListener as a Click, and the popup is
 * dismissed.
 */
package com.bm.bmbusiness.utils.wheel;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bm.bmbusiness.R;
import com.bm.bmbusiness.adapter.WheelAdapter;
import com.bm.bmbusiness.base.BaseApplication;
import com.bm.bmbusiness.model.City;
import com.bm.bmbusiness.model.LocationDistrict;
import com.bm.bmbusiness.model.Province;
import com.bm.bmbusiness.utils.BCL;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

/**
 * 省市区选择
 */
public class LocationWheel extends PopupWindow {

	private WheelView wvProvince;
	private WheelView wvCity;
	private WheelView wvLocationDistrict;
	private WheelAdapter pAdapter;
	private WheelAdapter cAdapter;
	private WheelAdapter lAdapter;
	private List<String> pList = new ArrayList<String>();
	private List<String> cList = new ArrayList<String>();
	private List<List<String>> P = new ArrayList<List<String>>();
	private List<List<String>> C = new ArrayList<List<String>>();
	private List<List<String>> D = new ArrayList<List<String>>();
	private List<String> lList = new ArrayList<String>();
	/**
	 * The three positions start at the px, cx and dx passed to the constructor and afterwards
	 * follow the wheels. The finish handler reads the models at these indexes.
	 */
	private int provincePosition = 0;
	private int cityPosition = 0;
	private int districtPosition = 0;
	private Context context;
	private List<Province> provinces;
	private LayoutInflater inflater;
	private View view;
	private LocationResultListener listener;

	/**
	 * Value object handed to the listener, holding a name, an id and a wheel position for each
	 * level. The positions have the same form the constructor takes as px, cx and dx.
	 */
	public class Click {
		private String province;
		private String provinceId;
		private int provincePosition;
		private String city;
		private String cityId;
		private int cityPosition;
		private String locationDistrict;
		private String locationDistrictId;
		private int locationPosition;

		public String getProvince() {
			return province;
		}

		public void setProvince(String province) {
			this.province = province;
		}

		public String getProvinceId() {
			return provinceId;
		}

		public void setProvinceId(String provinceId) {
			this.provinceId = provinceId;
		}

		public int getProvincePosition() {
			return provincePosition;
		}

		public void setProvincePosition(int provincePosition) {
			this.provincePosition = provincePosition;
		}

		public String getCity() {
			return city;
		}

		public void setCity(String city) {
			this.city = city;
		}

		public String getCityId() {
			return cityId;
		}

		public void setCityId(String cityId) {
			this.cityId = cityId;
		}

		public int getCityPosition() {
			return cityPosition;
		}

		public void setCityPosition(int cityPosition) {
			this.cityPosition = cityPosition;
		}

		public String getLocationDistrict() {
			return locationDistrict;
		}

		public void setLocationDistrict(String locationDistrict) {
			this.locationDistrict = locationDistrict;
		}

		public String getLocationDistrictId() {
			return locationDistrictId;
		}

		public void setLocationDistrictId(String locationDistrictId) {
			this.locationDistrictId = locationDistrictId;
		}

		public int getLocationPosition() {
			return locationPosition;
		}

		public void setLocationPosition(int locationPosition) {
			this.locationPosition = locationPosition;
		}
	}

	public interface LocationResultListener {
		public void onClick(Click data);
	}

	/**
	 * 初始化市
	 */
	private void initCityList(int position) {
		// The list is cleared first, so an out-of-range position or a province without cities
		// leaves cList empty rather than keeping the previous province's cities.
		try {
			cList.clear();
			List<City> list = provinces.get(position).getCities();
			for (City c : list) {
				cList.add(c.getCityName());
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 初始化区
	 */
	private void initDistrictList(int pPosition, int cPosition) {
		try {
			lList.clear();
			// As with cities, a failed lookup, for example cPosition past the end of the
			// province's city list, leaves lList empty.
			List<LocationDistrict> list = provinces.get(pPosition).getCities()
					.get(cPosition).getLocationDistricts();
			for (LocationDistrict l : list) {
				lList.add(l.getDistrictName());
			}
		} catch (Exception e) {

		}
	}

	/**
	 * 初始化省
	 */
	private void initProvinceList() {
		try {
			// Names are appended without clearing pList, so each call adds the provinces again;
			// the constructor makes the single call.
			for (Province p : provinces) {
				pList.add(p.getProvinceName());
			}
		} catch (Exception e) {
			BCL.e(e);
		}
	}

	public LocationWheel(Context context, List<Province> provinces, int px,
			int cx, int dx, LocationResultListener listener) {
		this.context = context;
		this.provinces = provinces;
		this.listener = listener;
		this.provincePosition = px;
		this.cityPosition = cx;
		this.districtPosition = dx;
		inflater = BaseApplication.getLayoutInflater();
		view = inflater.inflate(R.layout.popup_wheel, null);
		setContentView(view);
		setProperty();
		// The name lists are built for the starting positions before initView, because initWheel
		// hands them to the adapters. For example px=2, cx=1 fills cList with the cities of
		// provinces.get(2) and lList with the districts of its city 1.
		initProvinceList();
		initCityList(px);
		initDistrictList(px, cx);
		initView();

	}

	/**
	 * 设置默认属性
	 */
	private void setProperty() {
		setWidth(ViewGroup.LayoutParams.FILL_PARENT);
		setHeight(ViewGroup.LayoutParams.FILL_PARENT);
		setFocusable(true);
		setBackgroundDrawable(new BitmapDrawable());
		setAnimationStyle(R.style.MyAnimationStyle);
	}

	private void initView() {
		View vCancel = view.findViewById(R.id.vCancel);
		vCancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		TextView tvCancel = (TextView) view.findViewById(R.id.tvCancel);
		tvCancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		TextView tvFinish = (TextView) view.findViewById(R.id.tvFinish);
		tvFinish.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// A failed lookup, such as a position past the end of a model list, skips the
				// listener call, but the popup is still dismissed below.
				try {
					Province province = provinces.get(provincePosition);
					City city = province.getCities().get(cityPosition);
					LocationDistrict locationDistrict = city
							.getLocationDistricts().get(districtPosition);
					final String pName = province.getProvinceName();
					final String pId = province.getProvinceId();
					final String cName = city.getCityName();
					final String cId = city.getCityId();
					final String lName = locationDistrict.getDistrictName();
					final String lId = locationDistrict.getLocationDistrictId();

					Click click = new Click();
					click.setProvince(pName);
					click.setProvinceId(pId);
					click.setProvincePosition(provincePosition);
					click.setCity(cName);
					click.setCityId(cId);
					click.setCityPosition(cityPosition);
					click.setLocationDistrict(lName);
					click.setLocationDistrictId(lId);
					click.setLocationPosition(districtPosition);
					listener.onClick(click);
				} catch (Exception e) {

				}
				dismiss();
			}
		});
		initWheel();
	}

	/**
	 * 初始化省市区轮
	 */
	private void initWheel() {

		wvProvince = (WheelView) (view.findViewById(R.id.wvProvince));
		wvCity = (WheelView) (view.findViewById(R.id.wvCity));
		wvLocationDistrict = (WheelView) (view
				.findViewById(R.id.wvLocationDistrict));

		initProvince();
		initCity();
		initDistrict();
		// These come after initProvince, initCity and initDistrict because each of those calls
		// setWheel, which moves its wheel back to item 0. The listeners are added only afterwards,
		// so these jumps do not reset cityPosition or districtPosition.
		wvProvince.setCurrentItem(provincePosition);
		wvCity.setCurrentItem(cityPosition);
		wvLocationDistrict.setCurrentItem(districtPosition);
		wvProvince.addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				provincePosition = newValue;
				// A new province makes the old city and district indexes meaningless, so both
				// return to 0 and the lower lists are rebuilt for the province's first city. For
				// example, moving from province 3 to 4 shows province 4's cities and the districts
				// of its city 0.
				cityPosition = 0;
				districtPosition = 0;

				initCityList(newValue);
				initDistrictList(newValue, 0);
				initCity();
				initDistrict();
			}
		});
		wvCity.addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				cityPosition = newValue;
				// A new city keeps the province but restarts the district at 0 and reloads that
				// city's districts.
				districtPosition = 0;
				initDistrictList(provincePosition, newValue);
				initDistrict();
			}
		});
		wvLocationDistrict.addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				districtPosition = newValue;
			}
		});
	}

	private void initDistrict() {
		lAdapter = new WheelAdapter(context);
		lAdapter.setData(lList);
		wvLocationDistrict.setViewAdapter(lAdapter);
		setWheel(wvLocationDistrict);
	}

	private void initCity() {
		cAdapter = new WheelAdapter(context);
		cAdapter.setData(cList);
		wvCity.setViewAdapter(cAdapter);
		setWheel(wvCity);

	}

	private void initProvince() {
		pAdapter = new WheelAdapter(context);
		pAdapter.setData(pList);
		wvProvince.setViewAdapter(pAdapter);
		setWheel(wvProvince);
	}

	private void setWheel(WheelView wv) {
		wv.setWheelForeground(R.drawable.ic_wheel_foreground);
		wv.setWheelBackground(android.R.color.transparent);
		wv.setShadowColor(0xFFFFFF, 0xFFFFFF, 0xFFFFFF);
		// Unlike the goods and time wheels, these wrap around, so scrolling past the last entry
		// comes back to the first.
		wv.setCyclic(true);
		wv.setCurrentItem(0);
	}
}
