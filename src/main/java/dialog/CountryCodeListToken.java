package dialog;

import com.selviro.yinpage.data.CountryCodeAndPhoneCode;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

// 定义一个 TypeToken 来表示 ArrayList<CountryCodeAndPhoneCode>
class CountryCodeListToken extends TypeToken<ArrayList<CountryCodeAndPhoneCode>> {
}
