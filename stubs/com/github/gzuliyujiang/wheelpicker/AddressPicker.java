// Stand-in for AndroidPicker's AddressPicker (com.github.gzu-liyujiang.AndroidPicker:WheelPicker,
// JitPack only, not served): a bottom dialog with linked province, city and county wheels. It ships
// a small built-in list: every province-level region of China with a few of its cities and a few
// districts or counties of each, not the full administrative list.
// Address modes: 0 province/city/county, 1 province/city (county reported as null),
// 2 city/county (the province is the first wheel's and still reported).
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.github.gzuliyujiang.wheelpicker.contract.OnAddressPickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.CityEntity;
import com.github.gzuliyujiang.wheelpicker.entity.CountyEntity;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;
import com.github.gzuliyujiang.wheelpicker.widget.Wheels;

import java.util.ArrayList;
import java.util.List;

public class AddressPicker extends BasePicker {
    private static final int MODE_PROVINCE_CITY_COUNTY = 0;
    private static final int MODE_PROVINCE_CITY = 1;
    private static final int MODE_CITY_COUNTY = 2;

    /** One province a line: "省|市:区,区;市:区,区". */
    private static final String DATA =
            "北京市|北京市:东城区,西城区,朝阳区,海淀区,丰台区\n"
            + "天津市|天津市:和平区,河西区,南开区,滨海新区\n"
            + "上海市|上海市:黄浦区,徐汇区,静安区,浦东新区,闵行区\n"
            + "重庆市|重庆市:渝中区,江北区,沙坪坝区,九龙坡区,万州区\n"
            + "河北省|石家庄市:长安区,桥西区,裕华区;唐山市:路南区,路北区;保定市:竞秀区,莲池区;邯郸市:邯山区,丛台区\n"
            + "山西省|太原市:小店区,迎泽区,杏花岭区;大同市:平城区,云冈区;运城市:盐湖区,永济市\n"
            + "内蒙古自治区|呼和浩特市:新城区,回民区,赛罕区;包头市:昆都仑区,青山区;鄂尔多斯市:东胜区,康巴什区\n"
            + "辽宁省|沈阳市:和平区,沈河区,皇姑区;大连市:中山区,西岗区,沙河口区;鞍山市:铁东区,铁西区\n"
            + "吉林省|长春市:南关区,朝阳区,绿园区;吉林市:船营区,昌邑区;延边朝鲜族自治州:延吉市,珲春市\n"
            + "黑龙江省|哈尔滨市:道里区,南岗区,香坊区;齐齐哈尔市:龙沙区,建华区;大庆市:萨尔图区,让胡路区\n"
            + "江苏省|南京市:玄武区,秦淮区,鼓楼区,江宁区;苏州市:姑苏区,吴中区,工业园区;无锡市:梁溪区,滨湖区;徐州市:鼓楼区,云龙区\n"
            + "浙江省|杭州市:上城区,拱墅区,西湖区,滨江区;宁波市:海曙区,江北区,鄞州区;温州市:鹿城区,瓯海区;金华市:婺城区,义乌市\n"
            + "安徽省|合肥市:瑶海区,庐阳区,蜀山区,包河区;芜湖市:镜湖区,弋江区;蚌埠市:蚌山区,龙子湖区\n"
            + "福建省|福州市:鼓楼区,台江区,仓山区;厦门市:思明区,湖里区,集美区;泉州市:鲤城区,丰泽区,晋江市\n"
            + "江西省|南昌市:东湖区,西湖区,青山湖区;赣州市:章贡区,南康区;九江市:浔阳区,濂溪区\n"
            + "山东省|济南市:历下区,市中区,槐荫区;青岛市:市南区,市北区,崂山区,黄岛区;烟台市:芝罘区,莱山区;潍坊市:潍城区,奎文区\n"
            + "河南省|郑州市:中原区,二七区,金水区,郑东新区;洛阳市:老城区,西工区,洛龙区;开封市:龙亭区,鼓楼区;南阳市:宛城区,卧龙区\n"
            + "湖北省|武汉市:江岸区,江汉区,武昌区,洪山区;宜昌市:西陵区,伍家岗区;襄阳市:襄城区,樊城区\n"
            + "湖南省|长沙市:芙蓉区,天心区,岳麓区,开福区;株洲市:荷塘区,芦淞区;衡阳市:雁峰区,石鼓区;岳阳市:岳阳楼区,君山区\n"
            + "广东省|广州市:越秀区,海珠区,天河区,白云区,番禺区;深圳市:罗湖区,福田区,南山区,宝安区,龙岗区;佛山市:禅城区,南海区,顺德区;东莞市:莞城街道,南城街道,东城街道;珠海市:香洲区,斗门区\n"
            + "广西壮族自治区|南宁市:青秀区,兴宁区,西乡塘区;桂林市:秀峰区,象山区,七星区;柳州市:城中区,鱼峰区\n"
            + "海南省|海口市:秀英区,龙华区,美兰区;三亚市:海棠区,吉阳区,天涯区\n"
            + "四川省|成都市:锦江区,青羊区,金牛区,武侯区,成华区;绵阳市:涪城区,游仙区;南充市:顺庆区,高坪区;宜宾市:翠屏区,叙州区\n"
            + "贵州省|贵阳市:南明区,云岩区,观山湖区;遵义市:红花岗区,汇川区;安顺市:西秀区,平坝区\n"
            + "云南省|昆明市:五华区,盘龙区,官渡区,西山区;曲靖市:麒麟区,沾益区;大理白族自治州:大理市,宾川县;丽江市:古城区,玉龙纳西族自治县\n"
            + "西藏自治区|拉萨市:城关区,堆龙德庆区;日喀则市:桑珠孜区,江孜县\n"
            + "陕西省|西安市:新城区,碑林区,莲湖区,雁塔区;宝鸡市:渭滨区,金台区;咸阳市:秦都区,渭城区\n"
            + "甘肃省|兰州市:城关区,七里河区,安宁区;天水市:秦州区,麦积区;酒泉市:肃州区,敦煌市\n"
            + "青海省|西宁市:城东区,城中区,城西区;海东市:乐都区,平安区\n"
            + "宁夏回族自治区|银川市:兴庆区,西夏区,金凤区;石嘴山市:大武口区,惠农区\n"
            + "新疆维吾尔自治区|乌鲁木齐市:天山区,沙依巴克区,新市区;克拉玛依市:克拉玛依区,独山子区;喀什地区:喀什市,疏勒县\n"
            + "台湾省|台北市:中正区,大安区,信义区;高雄市:苓雅区,前镇区;台中市:西屯区,北屯区\n"
            + "香港特别行政区|香港:中西区,湾仔区,油尖旺区,沙田区\n"
            + "澳门特别行政区|澳门:花地玛堂区,风顺堂区,氹仔";

    private static List<Province> provinces;

    /**
     * The three wheels are platform NumberPicker views made by Wheels, where the library draws its
     * own WheelView columns.
     */
    private final NumberPicker provinceWheel;
    private final NumberPicker cityWheel;
    private final NumberPicker countyWheel;
    private int addressMode = MODE_PROVINCE_CITY_COUNTY;
    private OnAddressPickedListener onAddressPickedListener;

    public AddressPicker(Activity activity) {
        super(activity);
        LinearLayout body = new LinearLayout(activity);
        body.setOrientation(LinearLayout.HORIZONTAL);
        body.setGravity(Gravity.CENTER);
        provinceWheel = Wheels.create(activity);
        cityWheel = Wheels.create(activity);
        countyWheel = Wheels.create(activity);
        body.addView(provinceWheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        body.addView(cityWheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        body.addView(countyWheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        setBody(body);

        List<Province> all = provinces();
        String[] names = new String[all.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = all.get(i).name;
        }
        Wheels.setValues(provinceWheel, names, 0);
        fillCities();
        provinceWheel.setOnValueChangedListener((picker, oldVal, newVal) -> fillCities());
        cityWheel.setOnValueChangedListener((picker, oldVal, newVal) -> fillCounties());
    }

    public void setAddressMode(int addressMode) {
        this.addressMode = addressMode;
        provinceWheel.setVisibility(addressMode == MODE_CITY_COUNTY ? View.GONE : View.VISIBLE);
        countyWheel.setVisibility(addressMode == MODE_PROVINCE_CITY ? View.GONE : View.VISIBLE);
    }

    public void setOnAddressPickedListener(OnAddressPickedListener listener) {
        this.onAddressPickedListener = listener;
    }

    private void fillCities() {
        Province province = provinces().get(provinceWheel.getValue());
        String[] names = new String[province.cities.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = province.cities.get(i).name;
        }
        Wheels.setValues(cityWheel, names, 0);
        fillCounties();
    }

    private void fillCounties() {
        City city = provinces().get(provinceWheel.getValue()).cities.get(cityWheel.getValue());
        Wheels.setValues(countyWheel, city.counties.toArray(new String[0]), 0);
    }

    @Override
    protected void onOk() {
        if (onAddressPickedListener == null) {
            return;
        }
        Province province = provinces().get(provinceWheel.getValue());
        City city = province.cities.get(cityWheel.getValue());
        CountyEntity county = null;
        if (addressMode != MODE_PROVINCE_CITY && !city.counties.isEmpty()) {
            county = new CountyEntity(city.counties.get(countyWheel.getValue()));
        }
        onAddressPickedListener.onAddressPicked(new ProvinceEntity(province.name), new CityEntity(city.name), county);
    }

    /**
     * Builds the list once, synchronously, from the inline DATA and shares it across all pickers;
     * the library instead gets its addresses through a loader, by default one that reads a full
     * address file bundled in its assets.
     */
    private static synchronized List<Province> provinces() {
        if (provinces == null) {
            List<Province> list = new ArrayList<>();
            for (String line : DATA.split("\n")) {
                String[] parts = line.split("\\|");
                Province province = new Province(parts[0]);
                for (String cityPart : parts[1].split(";")) {
                    String[] cityAndCounties = cityPart.split(":");
                    City city = new City(cityAndCounties[0]);
                    for (String county : cityAndCounties[1].split(",")) {
                        city.counties.add(county);
                    }
                    province.cities.add(city);
                }
                list.add(province);
            }
            provinces = list;
        }
        return provinces;
    }

    private static class Province {
        final String name;
        final List<City> cities = new ArrayList<>();

        Province(String name) {
            this.name = name;
        }
    }

    private static class City {
        final String name;
        final List<String> counties = new ArrayList<>();

        City(String name) {
            this.name = name;
        }
    }
}
