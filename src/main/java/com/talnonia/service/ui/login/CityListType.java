/*
 * Subclassing TypeToken keeps the generic type CurrencyDataArray<AreaInfo> at runtime, so Gson can
 * parse the city response into that type.
 */
package com.talnonia.service.ui.login;

import com.talnonia.service.model.AreaInfo;
import com.talnonia.service.model.CurrencyDataArray;

class CityListType extends com.google.gson.reflect.TypeToken<CurrencyDataArray<AreaInfo>> {

    final CityListCallback callback;

    CityListType(CityListCallback callback) {
        this.callback = callback;
    }
}
