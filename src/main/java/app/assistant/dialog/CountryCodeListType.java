/*
 * Gson type token that keeps the list's CountryCodeAndPhoneCode element type available at runtime.
 */
package app.assistant.dialog;

import com.selviro.ai.data.CountryCodeAndPhoneCode;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

class CountryCodeListType extends TypeToken<ArrayList<CountryCodeAndPhoneCode>> {

}
