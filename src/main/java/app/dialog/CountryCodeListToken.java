package app.dialog;

import com.selviro.yinpage.data.CountryCodeAndPhoneCode;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

// Captures the generic list type for JSON parsing.
class CountryCodeListToken extends TypeToken<ArrayList<CountryCodeAndPhoneCode>> {
}
