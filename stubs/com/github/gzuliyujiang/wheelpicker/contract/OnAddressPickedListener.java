// Stand-in for AndroidPicker (com.github.gzu-liyujiang.AndroidPicker:WheelPicker, JitPack only, not served).
package com.github.gzuliyujiang.wheelpicker.contract;

import com.github.gzuliyujiang.wheelpicker.entity.CityEntity;
import com.github.gzuliyujiang.wheelpicker.entity.CountyEntity;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;

public interface OnAddressPickedListener {
    /** A level that the address mode leaves out comes as null. */
    void onAddressPicked(ProvinceEntity province, CityEntity city, CountyEntity county);
}
