/*
 * Shows a three-wheel province, city and district picker whose data is parsed from an XML asset
 * when the view is built. initProvinceDatas fills both an ordered province list, which feeds the
 * wheels, and a name-keyed map of copied models whose indexes are their list positions. Turning
 * the province wheel rebuilds the city wheel, which rebuilds the district wheel, each reset to its
 * first item. The three current-name fields track the selection, and every wheel change or click
 * reports them to the registered listener. setInitData moves the wheels to a named selection after
 * construction.
 */
package com.ixvirio.app.ui.component.view.AddressPicker;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.ui.component.R;
import com.ixvirio.app.ui.wheelview.OnWheelChangedListener;
import com.ixvirio.app.ui.wheelview.WheelView;
import com.ixvirio.app.ui.wheelview.adapters.ArrayWheelAdapter;
import com.ixvirio.app.utils.extras.ScreenUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public class ProvincePicker extends LinearLayout implements View.OnClickListener, OnWheelChangedListener {
    private ProvincePickerListener provincePickerListener;

    private WheelView mViewProvince;
    private WheelView mViewCity;
    private WheelView mViewDistrict;
    /**
     * Number of rows each wheel shows at once, applied to all three wheels in setUpData.
     */
    private int MAX_ITEM = 7;

    /**
     * These three names are the selection state that showSelectedResult reports; updateCities,
     * updateAreas, setCurrentDistrict and setInitData keep them in step with the wheel positions.
     */
    protected String mCurrentProvinceName;
    protected String mCurrentCityName;
    protected String mCurrentDistrictName = "";

    protected List<ProvinceModel> provinceList = null;

    /**
     * Keyed by province name, so a later province with the same name replaces the earlier entry.
     * It is filled only by initProvinceDatas.
     */
    protected Map<String, ProvinceModel> mProvinceDatas = new HashMap<>();

    private static int DEFAULT_TEXT_COLOR = Color.BLACK;
    private static int DEFAULT_TEXT_SIZE = 18;
    private static int DEFAULT_BACKGROUND_RES = R.drawable.bg_province_picker_defalut;

    private float mTextSize = DEFAULT_TEXT_SIZE;
    private int mTextColor = DEFAULT_TEXT_COLOR;
    private int mBackgroundRes = DEFAULT_BACKGROUND_RES;

    /**
     * Chooses the asset: 0 reads province_data.xml, any other value reads location.xml.
     */
    private int mModelType = 0;

    public ProvincePicker(Context context) {
        super(context);
        initView();
    }

    /**
     * The styled attributes are read before initView, because setUpData applies text size, color
     * and background to the wheels straight away.
     */
    public ProvincePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            final TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
                    R.styleable.ProvincePicker, 0, 0);
            float textSizePx = typedArray.getDimension(R.styleable.ProvincePicker_android_textSize,
                    DEFAULT_TEXT_SIZE);
            // A size given in the layout is converted from pixels to sp, since the wheels take it
            // as an int sp-style value. Without the attribute the size is 18.
            mTextSize = typedArray.hasValue(R.styleable.ProvincePicker_android_textSize)
                    ? ScreenUtils.px2sp(getContext(), textSizePx) : DEFAULT_TEXT_SIZE;
            mTextColor = typedArray.getColor(R.styleable.ProvincePicker_android_textColor,
                    DEFAULT_TEXT_COLOR);
            mBackgroundRes = typedArray.getResourceId(R.styleable.ProvincePicker_android_background,
                    DEFAULT_BACKGROUND_RES);
            mModelType = typedArray.getInt(R.styleable.ProvincePicker_model, 0);
            typedArray.recycle();
        }
        initView();
    }

    @Override
    public void onClick(View view) {
        this.showSelectedResult();
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if (wheel == mViewProvince) {
            // 当省份选择改变时，更新城市和地区的选择列表
            updateCities();
            setCurrentDistrict();
        } else if (wheel == mViewCity) {
            // 当某个城市选择变化时，更新地区的选择列表
            updateAreas();
            setCurrentDistrict();
        } else if (wheel == mViewDistrict) {
            // 当地区选择改变时，更新当前地区名称
            setCurrentDistrict();
        }
        this.showSelectedResult();
    }

    /**
     * 隐藏区
     */
    public void hideAreaList() {
        // Only the district wheel is hidden. setCurrentDistrict still runs, so the first district
        // of the chosen city keeps being reported.
        mViewDistrict.setVisibility(GONE);
    }

    public void setProvincePickerListener(ProvincePickerListener provincePickerListener) {
        this.provincePickerListener = provincePickerListener;
    }

    /**
     * 初始化view相关内容
     */
    private void initView() {
        // Order matters: the wheels must exist before listeners are added, and setUpData needs
        // both the wheels and the listeners.
        setUpViews();
        setUpListener();
        setUpData();
    }

    /**
     * 配置Views
     */
    private void setUpViews() {
        LayoutInflater layoutInflater =
                (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as root attaches the layout as children of this LinearLayout, so
        // findViewById searches those children.
        View view = layoutInflater.inflate(R.layout.view_province_picker, this);
        mViewProvince = view.findViewById(R.id.province);
        mViewCity = view.findViewById(R.id.city);
        mViewDistrict = view.findViewById(R.id.area);
    }

    /**
     * 为view注册监听器
     */
    private void setUpListener() {
        mViewProvince.addChangingListener(this);
        mViewCity.addChangingListener(this);
        mViewDistrict.addChangingListener(this);
    }

    /**
     * 配置Data
     */
    private void setUpData() {
        // Parsing must come first, because the province adapter and the cascading updates read
        // provinceList and mProvinceDatas.
        initProvinceDatas();

        mViewProvince.setViewAdapter(new ArrayWheelAdapter<>(this.getContext(),
                this.getProvinceNameArray(provinceList)));
        mViewProvince.setVisibleItems(MAX_ITEM);
        mViewCity.setVisibleItems(MAX_ITEM);
        mViewDistrict.setVisibleItems(MAX_ITEM);

        mViewProvince.setTextSize((int) mTextSize);
        mViewProvince.setTextColor(mTextColor);
        mViewProvince.setWheelBgResourceId(mBackgroundRes);
        mViewProvince.setProvincePicker(true);
        // updateCities already calls updateAreas, so the second call rebuilds the district wheel
        // once more for the same city.
        this.updateCities();
        this.updateAreas();
    }

    /**
     * 根据当前的省，更新市WheelView的信息
     */
    private void updateCities() {
        int item = mViewProvince.getCurrentItem();
        // The province name comes from the ordered list by wheel position, then serves as the key
        // into mProvinceDatas for the city list.
        mCurrentProvinceName = provinceList.get(item).getName();
        String[] cityNameArray =
                this.getCityNameArray(mProvinceDatas.get(mCurrentProvinceName).getCityList());

        if (cityNameArray == null) {
            cityNameArray = new String[]{""};
        }
        mViewCity.setViewAdapter(new ArrayWheelAdapter<>(this.getContext(), cityNameArray));
        // Any province change restarts the city wheel at its first entry; updateAreas then reads
        // position 0 for the new province.
        mViewCity.setCurrentItem(0);
        this.updateAreas();

        mViewCity.setTextSize((int) mTextSize);
        mViewCity.setTextColor(mTextColor);
        mViewCity.setWheelBgResourceId(mBackgroundRes);
        mViewCity.setProvincePicker(true);
    }

    /**
     * 根据当前的市，更新区WheelView的信息
     */
    private void updateAreas() {
        LogUtil.d("updateAreas：{} {} {}",mCurrentProvinceName,mCurrentCityName,mCurrentDistrictName);
        int item = mViewCity.getCurrentItem();
        // The city name must be read from the current province's list before the lookup below,
        // which uses it as a key into that province's city map.
        mCurrentCityName =
                mProvinceDatas.get(mCurrentProvinceName).getCityList().get(item).getName();

        String[] areaNameArray =
                this.getAreaNameArray(mProvinceDatas.get(mCurrentProvinceName).getCityModelMap().get(
                        mCurrentCityName).getDistrictList());

        if (areaNameArray == null) {
            areaNameArray = new String[]{""};
        }
        mViewDistrict.setViewAdapter(new ArrayWheelAdapter<>(this.getContext(), areaNameArray));
        // The district wheel is always reset to its first entry when the city list or city
        // changes.
        mViewDistrict.setCurrentItem(0);

        mViewDistrict.setTextSize((int) mTextSize);
        mViewDistrict.setTextColor(mTextColor);
        mViewDistrict.setWheelBgResourceId(mBackgroundRes);
        mViewDistrict.setProvincePicker(true);
    }

    /**
     * 获得当前选中的区，无效位置时取第一个
     */
    private void setCurrentDistrict() {
        List<DistrictModel> districtList =
                mProvinceDatas.get(mCurrentProvinceName).getCityModelMap().get(mCurrentCityName)
                        .getDistrictList();
        // With no districts the district name is cleared. An out-of-range wheel position
        // falls back to item 0.
        if (districtList != null && !districtList.isEmpty()) {
            int item = mViewDistrict.getCurrentItem();
            if (item < 0 || item >= districtList.size()) {
                item = 0;
            }
            mCurrentDistrictName = districtList.get(item).getName();
        } else {
            mCurrentDistrictName = "";
        }
    }

    /**
     * 展示选中数据
     */
    public void showSelectedResult() {
        LogUtil.d("省市区初始值：{} {} {}",mCurrentProvinceName,mCurrentCityName,mCurrentDistrictName);
        // With no listener set, nothing is reported. Otherwise the listener is called twice: first
        // with the names joined by single spaces, for example "P C D", then with the three names
        // separately.
        if (provincePickerListener != null) {
            provincePickerListener
                    .onDateChange(mCurrentProvinceName + " " + mCurrentCityName + " " +
                            mCurrentDistrictName);
            provincePickerListener
                    .onDateChange(mCurrentProvinceName, mCurrentCityName, mCurrentDistrictName);
        }
    }

    /**
     * 根据传入的省市区名称初始化选中项，找不到时取第一项
     */
    public void setInitData(String provinceCode, String cityCode, String districtCode) {
        // Any name that is not found keeps the wheel at position 0.
        int pCurrent = 0;
        int cCurrent = 0;
        int aCurrent = 0;

        if (mProvinceDatas == null) {
            return;
        }

        // The province argument is looked up by name in mProvinceDatas; its getIndex is its
        // position in provinceList and so its wheel position.
        if (mProvinceDatas.get(provinceCode) != null) {
            pCurrent = mProvinceDatas.get(provinceCode).getIndex();
        } else {
            // An unknown province uses the first province's name for the city and
            // district lookups.
            provinceCode = provinceList.get(0).getName();
        }
        mViewProvince.setCurrentItem(pCurrent);

        if (mProvinceDatas.get(provinceCode).getCityModelMap().get(cityCode) != null) {
            cCurrent = mProvinceDatas.get(provinceCode).getCityModelMap().get(cityCode).getIndex();
        } else {
            // Same fallback one level down: an unknown city selects position 0 and takes that
            // city's name for the district lookup.
            cityCode = mProvinceDatas.get(provinceCode).getCityList().get(0).getName();
        }
        mViewCity.setCurrentItem(cCurrent);

        if (mProvinceDatas.get(provinceCode).getCityModelMap().get(cityCode).getDistrictModelMap().get(districtCode) != null) {
            aCurrent =
                    mProvinceDatas.get(provinceCode).getCityModelMap().get(cityCode).getDistrictModelMap().get(districtCode).getIndex();
        } else {
            List<DistrictModel> districtList = mProvinceDatas.get(provinceCode)
                    .getCityModelMap().get(cityCode).getDistrictList();

            // If the fallback city has no districts, districtCode stays as passed in and is still
            // stored as the current district name, while the wheel sits at 0.
            if (districtList != null && !districtList.isEmpty()) {
                districtCode = districtList.get(0).getName();
            }
        }
        mViewDistrict.setCurrentItem(aCurrent);

        // The names are assigned after the wheels are positioned. This method calls no listener,
        // so callers see the new selection only on the next change or click.
        mCurrentProvinceName = provinceCode;
        mCurrentCityName = cityCode;
        mCurrentDistrictName = districtCode;
    }

    /**
     * 解析省市区的XML数据
     */
    protected void initProvinceDatas() {
        AssetManager asset = this.getContext().getAssets();
        try {
            // The stream is parsed with a SAX parser, and XmlParserHandler collects the province
            // tree that getDataList returns.
            InputStream input = asset.open(mModelType == 0 ? "province_data.xml" : "location.xml");
            // 创建一个解析xml的工厂对象
            SAXParserFactory spf = SAXParserFactory.newInstance();
            // 解析xml
            SAXParser parser = spf.newSAXParser();
            XmlParserHandler handler = new XmlParserHandler();
            parser.parse(input, handler);
            input.close();
            // 获取解析出来的数据
            this.provinceList = handler.getDataList();

            //初始化默认选中第一组
            if (provinceList != null && !provinceList.isEmpty()) {
                // The first province, city and district become the starting selection. Each level
                // is set only when the level above has at least one entry.
                mCurrentProvinceName = provinceList.get(0).getName();
                List<CityModel> cityList = provinceList.get(0).getCityList();
                if (cityList != null && !cityList.isEmpty()) {
                    mCurrentCityName = cityList.get(0).getName();
                    List<DistrictModel> districtList = cityList.get(0).getDistrictList();
                    if (districtList != null && !districtList.isEmpty()) {
                        mCurrentDistrictName = districtList.get(0).getName();
                    }
                }
            }

            // Each province, city and district is copied into a new model that records its
            // position in its own list. setInitData reads those positions back through getIndex to
            // place the wheels.
            for (int i = 0; i < provinceList.size(); i++) {
                List<CityModel> cityList = provinceList.get(i).getCityList();

                List<CityModel> cityModelList = new ArrayList<>();
                for (int j = 0; j < cityList.size(); j++) {
                    List<DistrictModel> districtList = cityList.get(j).getDistrictList();
                    List<DistrictModel> districtModelList = new ArrayList<>();
                    for (int x = 0; x < districtList.size(); x++) {
                        DistrictModel districtModel = new DistrictModel(districtList.get(x).getName(),
                                districtList.get(x).getZipcode(), x);
                        districtModelList.add(districtModel);
                    }
                    CityModel cityModel = new CityModel(cityList.get(j).getName(), districtModelList, j);
                    cityModelList.add(cityModel);
                }

                ProvinceModel provinceModel = new ProvinceModel(provinceList.get(i).getName(),
                        cityModelList, i);
                mProvinceDatas.put(provinceModel.getName(), provinceModel);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    //****************************工具类方法******************************

    /**
     * 获取省名字列表
     */
    private String[] getProvinceNameArray(List<ProvinceModel> provinceList) {
        // The array has the list's length and keeps its order, so array index i is wheel position
        // i. The city and district helpers below work the same way.
        String[] provinceNameArray = new String[provinceList.size()];
        for (int i = 0; i < provinceList.size(); i++) {
            provinceNameArray[i] = provinceList.get(i).getName();
        }
        return provinceNameArray;
    }

    private String[] getCityNameArray(List<CityModel> cityModelList) {
        String[] cityNameArray = new String[cityModelList.size()];
        for (int i = 0; i < cityModelList.size(); i++) {
            cityNameArray[i] = cityModelList.get(i).getName();
        }
        return cityNameArray;
    }

    private String[] getAreaNameArray(List<DistrictModel> districtModelList) {
        String[] districtArray = new String[districtModelList.size()];
        for (int i = 0; i < districtModelList.size(); i++) {
            districtArray[i] = districtModelList.get(i).getName();
        }
        return districtArray;
    }

    /**
     * Both callbacks receive the same selection on each report, one as a single space-joined
     * string and one as three separate names.
     */
    public interface ProvincePickerListener {
        void onDateChange(String text);

        void onDateChange(String provinceCode, String cityCode, String districtCode);
    }
}
