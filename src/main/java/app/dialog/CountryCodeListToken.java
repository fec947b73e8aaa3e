package app.dialog;

import com.selviro.yinpage.data.CountryCodeAndPhoneCode;

import java.util.ArrayList;

import reflection.TypeReference;

// Captures the generic list type for JSON parsing.
class CountryCodeListToken extends TypeReference<ArrayList<CountryCodeAndPhoneCode>> {
}
