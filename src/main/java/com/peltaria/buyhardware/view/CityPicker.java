/*
 * Shows a bottom popup with three linked wheels for choosing a province, city and district, loaded
 * from the province_data.xml asset. The constructor builds the popup, finds the views, registers
 * listeners and fills the wheels, in that order, because each step uses fields set by the one
 * before. Turning a wheel refills the wheels below it and updates the three selection fields. The
 * confirm button dismisses the popup and hands those three names to the listener.
 */
package com.peltaria.buyhardware.view;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.peltaria.buyhardware.R;
import com.peltaria.buyhardware.view.widget.OnWheelChangedListener;
import com.peltaria.buyhardware.view.widget.WheelView;
import com.peltaria.buyhardware.view.widget.adapter.ArrayWheelAdapter;
import com.peltaria.buyhardware.view.widget.address.model.City;
import com.peltaria.buyhardware.view.widget.address.model.District;
import com.peltaria.buyhardware.view.widget.address.model.Province;
import com.peltaria.buyhardware.view.widget.address.parser.AddressXmlHandler;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public class CityPicker implements OnClickListener, PopupWindow.OnDismissListener,OnWheelChangedListener {

    private PopupWindow popupWindow;
    private TextView cancelView; // 取消
    private TextView confirmView; // 确定

    private Context context;

    /**
     * Province names in XML order, so an index here matches the province wheel's item index; null
     * until loadAddressData runs.
     */
    private String[] provinces; // 省份
    /**
     * Province name to its city names, in the order the city wheel shows them.
     */
    private Map<String, String[]> citiesByProvince = new HashMap<>(); // 市, 以省备份
    /**
     * The key is the province name directly followed by the city name, e.g. "P" + "C" gives "PC";
     * the value is that city's district names.
     */
    private Map<String, String[]> districtsByCity = new HashMap<>(); // 区, 以省+市备份
    /**
     * District name to its code; a name that repeats across cities keeps the code parsed last,
     * because put overwrites.
     */
    private Map<String, String> codesByDistrict = new HashMap<>();

    private String selectedProvince;

    private String selectedCity;

    private String selectedDistrict = "";

    private AddressSelectedListener listener;

    private WheelView provinceWheel, cityWheel, districtWheel;

    public CityPicker(Context context) {

        this.context = context;
        View contentView = LayoutInflater.from(context).inflate(R.layout.city,null);
        initPopup(contentView);
        bindViews(contentView);
        setListeners(contentView);
        setupWheels(contentView);
    }

    private void initPopup(View contentView) {
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.popWindow_anim_style);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOnDismissListener(this);
        popupWindow.setOutsideTouchable(false);
    }

    private void bindViews(View contentView) {
        provinceWheel = contentView.findViewById(R.id.id_province);
        cityWheel = contentView.findViewById(R.id.id_city);
        districtWheel= contentView.findViewById(R.id.id_district);
        cancelView= contentView.findViewById(R.id.tv_cancle);
        confirmView= contentView.findViewById(R.id.tv_confirm);
    }

    private void setListeners(View contentView) {//注册滑动监听
        provinceWheel.addChangingListener(this);
        cityWheel.addChangingListener(this);
        districtWheel.addChangingListener(this);
        cancelView.setOnClickListener(this);
        confirmView.setOnClickListener(this);

    }
    
    private void setupWheels(View contentView){//初始化wheels for city and default selected value for each wheel
        // Must run first: provinces stays null and the maps stay empty until the asset is parsed,
        // and the adapter below reads provinces.
        loadAddressData();
        provinceWheel.setViewAdapter(new ArrayWheelAdapter<>(context, provinces));

        // 设置可见条目数量
        provinceWheel.setVisibleItems(7);
        cityWheel.setVisibleItems(7);
        districtWheel.setVisibleItems(7);

        // updateCities already ends by calling updateDistricts, so the next line repeats the same
        // refresh; together they set all three selection fields from item 0 of each wheel.
        updateCities();
        updateDistricts();

    }


    
    @Override
    public void onChanged(WheelView wheelView, int oldValue, int newValue) {
        // Each wheel refreshes only the ones below it: a province change rebuilds cities (and so
        // districts), a city change rebuilds districts, and a district change just records the
        // name.
        if (wheelView == provinceWheel) {
            updateCities();
        } else if (wheelView == cityWheel) {
            updateDistricts();
        } else if (wheelView == districtWheel) {
            // newValue is the new item index, looked up in the district array stored under the
            // current province+city key.
            selectedDistrict = districtsByCity.get(selectedProvince + selectedCity)[newValue];
        }
    }
    
    /**
     * Updates the district wheel
     */
    private void updateDistricts() {
        int cityIndex = cityWheel.getCurrentItem();
        // Reads from the array of the selected province, so selectedProvince must already be
        // current; updateCities sets it before calling here.
        selectedCity = citiesByProvince.get(selectedProvince)[cityIndex];
        String[] districts = districtsByCity.get(selectedProvince + selectedCity);

        // With no entry for this pair, one blank item keeps the wheel non-empty and
        // selectedDistrict becomes "".
        if (districts == null) {
            districts = new String[] {""};
        }

        districtWheel.setViewAdapter(new ArrayWheelAdapter<>(context, districts));
        districtWheel.setCurrentItem(0);

        selectedDistrict = districts[0];
    }
    
    /**
     * Updates the city wheel
     */
    private void updateCities() {
        int pCurrent = provinceWheel.getCurrentItem();
        selectedProvince = provinces[pCurrent];
        String[] cities = citiesByProvince.get(selectedProvince);

        if (cities == null) {
            cities = new String[] {""};
        }

        cityWheel.setViewAdapter(new ArrayWheelAdapter<>(context, cities));
        // Reset to item 0 before updateDistricts, which reads the city wheel's current index.
        cityWheel.setCurrentItem(0);
        updateDistricts();
    }

    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancle://取消
                cancel();
                break;
            case R.id.tv_confirm://确定
                confirm();
                break;
        }
    }


    /**
     * 确定选择地址
     */
    private void confirm() {
        // The popup closes before the listener runs, and the listener gets whatever the three
        // selection fields hold at that moment.
        cancel();
        listener.onSelected(selectedProvince,selectedCity,selectedDistrict);
    }


    public void show(View parentView) {
        // Shown at the bottom of the window holding parentView; focus and outside touches are
        // switched on after showing, and update() applies them to the visible popup.
        popupWindow.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // 刷新状态
        popupWindow.update();

    }



    /**
     * Nothing happens on dismiss; the selection fields keep their values for the next show.
     */
    @Override
    public void onDismiss() {

    }

    /**
     * 设置地址被选中时的回调监听
     */
    public void setOnAddressSelectedListener(AddressSelectedListener listener) {
        this.listener = listener;
    }



    /**
     * 关闭弹出框
     */
    public void cancel() {
        popupWindow.dismiss();
    }

    //得到城市数据
    private void loadAddressData() {
        AssetManager asset = context.getAssets();
        InputStream input;
        try {
            // The SAX handler collects the province, city and district tree while parse reads the
            // stream; getProvinces is read only after parse returns.
            input = asset.open("province_data.xml");
            SAXParserFactory spf = SAXParserFactory.newInstance();
            SAXParser parser = spf.newSAXParser();
            AddressXmlHandler handler = new AddressXmlHandler();
            parser.parse(input, handler);
            input.close();

            List<Province> list = handler.getProvinces();
            //初始化默认选中的省、市、区
            if (list != null && !list.isEmpty()) {
                // The first province, city and district become defaults, though setupWheels later
                // overwrites all three through updateCities.
                selectedProvince = list.get(0).getName();
                List<City> cityList = list.get(0).getCities();
                if (cityList != null && !cityList.isEmpty()) {
                    selectedCity = cityList.get(0).getName();
                    List<District> districtList = cityList.get(0).getDistricts();
                    selectedDistrict = districtList.get(0).getName();
                }

            }

            provinces = new String[list.size()];

            // Example: province "P" with city "C" holding "D1" and "D2" yields provinces ["P"],
            // citiesByProvince "P" to ["C"], and districtsByCity "PC" to ["D1", "D2"].
            for (int i = 0; i < list.size(); i++) {// 遍历所有省的数据
                provinces[i] = list.get(i).getName();
                List<City> cities = list.get(i).getCities();
                String[] cityNames = new String[cities.size()];
                for (int j = 0; j < cities.size(); j++) {// 遍历省下面的所有市的数据
                    cityNames[j] = cities.get(j).getName();
                    List<District> districtList = cities.get(j).getDistricts();
                    String[] distrinctInfoArray = new String[districtList.size()];
                    District[] districtArray = new District[districtList.size()];
                    for (int k = 0; k < districtList.size(); k++) {// 遍历市下面所有区/县的数据
                        District districtInfo = new District(districtList.get(k).getName(), districtList.get(k).getCode());
                        codesByDistrict.put(districtList.get(k).getName(),districtList.get(k).getCode());
                        districtArray[k] = districtInfo;
                        distrinctInfoArray[k] = districtInfo.getName();
                    }
                    districtsByCity.put(list.get(i).getName() + cityNames[j], distrinctInfoArray);
                }
                // 省-市的数据，保存到citiesByProvince
                citiesByProvince.put(list.get(i).getName(), cityNames);
            }


        } catch (Throwable e) {
            // Any failure, Errors included, is only printed, and the fields keep whatever was
            // filled before it.
            e.printStackTrace();
        }

    }

    /**
     * 地址被选中时的回调监听
     */
    public interface AddressSelectedListener {
        /**
         * Called by confirm with the three names; district may be "" when the chosen city has no
         * districts.
         */
        void onSelected(String province, String city, String district);
    }

}
