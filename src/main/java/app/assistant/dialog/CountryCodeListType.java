package app.assistant.dialog;

import com.selviro.ai.data.CountryCodeAndPhoneCode;

import java.util.ArrayList;

import d8.TypeHolder;

/**
 * Carries the generic type ArrayList<CountryCodeAndPhoneCode> so JsonUtil can parse phoneCode.json
 * into a typed list.
 */
class CountryCodeListType extends TypeHolder<ArrayList<CountryCodeAndPhoneCode>> {

}
