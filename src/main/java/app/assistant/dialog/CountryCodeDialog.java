/*
 * Presents a full-height bottom dialog listing countries with their phone codes, loaded from the
 * phoneCode.json asset and narrowed by a search field. onCreateDialog checks the layout, builds
 * the binding, and attaches a vertical list backed by a CountryCodeAdapter. It then reads and
 * parses the asset and keeps the parsed list in countryCodes as the unfiltered source.
 * filterCountryCodes always rebuilds the adapter data from that full list, so successive searches
 * never narrow an already filtered result.
 */
package app.assistant.dialog;

import android.os.Bundle;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.datepicker.s_2;
import com.selviro.ai.data.CountryCodeAndPhoneCode;
import com.selviro.yinpage.R;

import ab.DialogCountryCodeBinding;

import app.listener.ActionCallback;
import app.listener.CallbackRouter;

import app.chat.list.CountryCodeAdapter;

import hb.JsonUtil;

import r6.DeviceUtil;

import u.ViewFinder;

import app.session.AppSession;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class CountryCodeDialog extends DialogFragment {
    public CountryCodeAdapter adapter;
    public DialogCountryCodeBinding binding;
    /**
     * The complete parsed list; filtering reads from it and never modifies it, so it stays the
     * base for every query.
     */
    public List<CountryCodeAndPhoneCode> countryCodes;

    public PhoneCodeSelectListener listener;
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = requireActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater inflater = requireActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.ai_dialog_country_code, null, false);

        // i tracks the ID being checked so the thrown message names the first missing view;
        // cl_title_bar and tv_title are only checked for presence and are not kept in the binding.
        int i = R.id.cl_title_bar;
        if (ViewFinder.findView(view, i) != null) {
            i = R.id.iv_back;
            ImageView backBtn = (ImageView) ViewFinder.findView(view, i);
            if (backBtn != null) {
                i = R.id.rv_code;
                RecyclerView recyclerView = (RecyclerView) ViewFinder.findView(view, i);
                if (recyclerView != null) {
                    i = R.id.sv_search;
                    SearchView searchView = (SearchView) ViewFinder.findView(view, i);
                    if (searchView != null) {
                        i = R.id.tv_title;
                        if (ViewFinder.findView(view, i) != null) {
                            DialogCountryCodeBinding binding = new DialogCountryCodeBinding(
                                    (FrameLayout) view, backBtn, recyclerView, searchView);
                            this.binding = binding;

                            // Expanding the search view shows it as an open text field at once,
                            // and clearing focus right after keeps it from holding input focus
                            // when the dialog appears.
                            searchView.onActionViewExpanded();
                            binding.searchView.clearFocus();

                            requireContext();
                            // Orientation 1 is vertical, and the list is not reversed.
                            LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext(), 1, false);
                            binding.recyclerView.setLayoutManager(layoutManager);

                            // Whether the device counts as a tablet is decided once here and
                            // handed to the adapter.
                            boolean isTablet = DeviceUtil.isTablet(requireContext());
                            adapter = new CountryCodeAdapter(isTablet, 0);
                            binding.recyclerView.setAdapter(adapter);

                            binding.searchView.setOnQueryTextListener(new ActionCallback(16, this));

                            adapter.listener = new CallbackRouter(11, this);
                            Context assetContext = requireContext();
                            // The asset is read line by line and the lines are joined without
                            // separators. This keeps valid JSON valid, because line breaks may
                            // only appear as whitespace between tokens.
                            StringBuilder jsonBuilder = new StringBuilder();
                            try (InputStream inputStream = assetContext.getAssets().open("phoneCode.json");
                                 InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                                 BufferedReader bufferedReader = new BufferedReader(inputStreamReader)) {

                                String line;
                                while ((line = bufferedReader.readLine()) != null) {
                                    jsonBuilder.append(line);
                                }
                            } catch (IOException e) {
                                // A read error is only printed; parsing below still runs on
                                // whatever text was collected, possibly none.
                                e.printStackTrace();
                            }

                            // CountryCodeListType supplies the full generic type, a list of
                            // CountryCodeAndPhoneCode, which a plain class literal could not carry
                            // because the element type is erased.
                            List<CountryCodeAndPhoneCode> list = (List<CountryCodeAndPhoneCode>) JsonUtil.fromJson(
                                    jsonBuilder.toString(), new CountryCodeListType().getType());
                            this.countryCodes = list;
                            adapter.setData(list);

                            binding.backButton.setOnClickListener(new s_2(10, this));

                            builder.setView(binding.root);

                            Dialog dialog = builder.create();
                            dialog.setCanceledOnTouchOutside(true);
                            dialog.getWindow().setDimAmount(0.4f);
                            return dialog;
                        }
                    }
                }
            }
        }

        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Static, so the dialog is passed in explicitly. A blank query restores the full list.
     * Otherwise an entry is kept, in list order, when its Chinese name or phone code contains the
     * query exactly as typed, or its English name contains it ignoring case. For example, chi
     * keeps China, and 86 keeps both 86 and 886.
     */
    public static void filterCountryCodes(CountryCodeDialog fragment, String query) {
        List<CountryCodeAndPhoneCode> filteredCountryCodes = new ArrayList<>();

        if (AppSession.isBlank(query)) {
            CountryCodeAdapter adapter = fragment.adapter;
            List<CountryCodeAndPhoneCode> countryCodes = fragment.countryCodes;
            adapter.setData(countryCodes);
            return;
        }

        List<CountryCodeAndPhoneCode> allCodes = fragment.countryCodes;

        for (CountryCodeAndPhoneCode countryCode : allCodes) {
            // Tìm kiếm theo tên tiếng Trung, tên tiếng Anh hoặc mã điện thoại
            if (countryCode.getChineseName().contains(query) ||
                    countryCode.getEnglishName().toLowerCase().contains(query.toLowerCase()) ||
                    countryCode.getPhoneCode().contains(query)) {
                filteredCountryCodes.add(countryCode);
            }
        }

        // Cập nhật dữ liệu vào adapter để hiển thị
        CountryCodeAdapter adapter = fragment.adapter;
        adapter.setData(filteredCountryCodes);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) return;

        Window dialogWindow = dialog.getWindow();
        if (dialogWindow == null) return;

        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics displayMetrics = new DisplayMetrics();
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // Height is MATCH_PARENT, so the list fills the screen while the bottom gravity keeps it
        // anchored there.
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;

        dialogWindow.setAttributes(layoutParams);
    }
}
