/*
 * Supplies DiffUtil's two item checks for many kinds of list item from one class, and the int type
 * chosen at construction picks the kind; AiChatAdapter builds it with type 1. Each check casts
 * both arguments to that kind, so an item of any other class throws ClassCastException. Both
 * areItemsTheSame and areContentsTheSame switch on type. Some cases compare fields directly, and
 * others share a helper that switches on type again. Several kinds return a fixed answer without
 * reading any field.
 */
package app.chat.list;

import android.text.TextUtils;

import com.selviro.ai.data.AIChatListItem;
import com.selviro.ai.data.AudioRecordListItem;
import com.selviro.ai.data.AuthDeviceInfoListItem;
import com.selviro.ai.data.ChatListItem;
import com.selviro.ai.data.CountryCodeAndPhoneCode;
import com.selviro.ai.data.DeviceListItem;
import com.selviro.ai.data.LanguageListItem;
import com.selviro.ai.data.RecordPartListItem;
import com.selviro.ai.data.SimulInterpInfoListItem;
import com.selviro.ai.data.SimulInterpListItem;
import com.selviro.yinpage.data.EqPresetItem;
import com.selviro.yinpage.data.response.FeedbackData;
import com.selviro.yinpage.data.response.MusicData;
import com.selviro.yinpage.data.response.ProductInfo;
import com.selviro.yinpage.data.response.QuestionData;
import com.selviro.yinpage.data.response.VideoData;

import java.io.File;

import product.DeviceModel;
import androidx.recyclerview.widget.DiffUtil;

// Shared item comparer; type selects which kind of list item is compared.
public final class AiChatDiffCallback extends DiffUtil.ItemCallback {
    /**
     * Fixed at construction. The values 0 to 22 each select a kind; any other value, including 23
     * and negatives, falls to the MusicData case.
     */
    public final int type;

    public AiChatDiffCallback(int i) {
        super();
        this.type = i;
    }

    /**
     * DiffUtil calls this first for each candidate old/new pair, and it consults
     * areContentsTheSame only for pairs accepted here.
     */
    @Override
    public final boolean areItemsTheSame(Object obj, Object obj2) {
        int i = this.type;
        switch (i) {
            // Types 0 and 1 compare chat items through isAiChatContentSame. For type 1 that checks
            // message text and playing state; for type 0 it checks nothing and always yields
            // false.
            case 0:
                return isAiChatContentSame((AIChatListItem) obj, (AIChatListItem) obj2);
            case 1:
                return isAiChatContentSame((AIChatListItem) obj, (AIChatListItem) obj2);
            // A kind that answers false here is never matched across lists, so DiffUtil reports
            // each of its changes as a removal plus an insertion.
            case 2:
                AudioRecordListItem audioRecordListItem = (AudioRecordListItem) obj;
                AudioRecordListItem audioRecordListItem2 = (AudioRecordListItem) obj2;
                return false;
            case 3:
                AuthDeviceInfoListItem authDeviceInfoListItem = (AuthDeviceInfoListItem) obj;
                AuthDeviceInfoListItem authDeviceInfoListItem2 = (AuthDeviceInfoListItem) obj2;
                return false;
            case 4:
                ChatListItem chatListItem = (ChatListItem) obj;
                ChatListItem chatListItem2 = (ChatListItem) obj2;
                return false;
            case 5:
                CountryCodeAndPhoneCode countryCodeAndPhoneCode = (CountryCodeAndPhoneCode) obj;
                CountryCodeAndPhoneCode countryCodeAndPhoneCode2 = (CountryCodeAndPhoneCode) obj2;
                return false;
            case 6:
                DeviceListItem deviceListItem = (DeviceListItem) obj;
                DeviceListItem deviceListItem2 = (DeviceListItem) obj2;
                // Connection state and device name must both match; getDeviceName on the old item
                // must not be null, since equals is called on it.
                return deviceListItem.isConnected() == deviceListItem2.isConnected() && deviceListItem.getDeviceName().equals(deviceListItem2.getDeviceName());
            case 7:
                LanguageListItem languageListItem = (LanguageListItem) obj;
                LanguageListItem languageListItem2 = (LanguageListItem) obj2;
                return false;
            case 8:
                LanguageListItem languageListItem3 = (LanguageListItem) obj;
                LanguageListItem languageListItem4 = (LanguageListItem) obj2;
                return false;
            case 9:
                File file = (File) obj;
                File file2 = (File) obj2;
                return false;
            case 10:
                RecordPartListItem recordPartListItem = (RecordPartListItem) obj;
                RecordPartListItem recordPartListItem2 = (RecordPartListItem) obj2;
                return false;
            case 11:
                SimulInterpInfoListItem simulInterpInfoListItem = (SimulInterpInfoListItem) obj;
                SimulInterpInfoListItem simulInterpInfoListItem2 = (SimulInterpInfoListItem) obj2;
                return false;
            case 12:
                SimulInterpListItem simulInterpListItem = (SimulInterpListItem) obj;
                SimulInterpListItem simulInterpListItem2 = (SimulInterpListItem) obj2;
                return false;
            case 13:
                ChatListItem chatListItem3 = (ChatListItem) obj;
                ChatListItem chatListItem4 = (ChatListItem) obj2;
                return false;
            case 14:
                com.selviro.yinpage.data.CountryCodeAndPhoneCode countryCodeAndPhoneCode3 = (com.selviro.yinpage.data.CountryCodeAndPhoneCode) obj;
                com.selviro.yinpage.data.CountryCodeAndPhoneCode countryCodeAndPhoneCode4 = (com.selviro.yinpage.data.CountryCodeAndPhoneCode) obj2;
                // This kind matches every pair of its class, so any two phone-code entries count
                // as the same item and only the contents check tells them apart.
                return true;
            case 15:
                // Types 15 and 16 share one device comparison, the same as type 6 but applied to
                // the yinpage DeviceListItem class.
                return isDeviceContentSame((com.selviro.yinpage.data.DeviceListItem) obj, (com.selviro.yinpage.data.DeviceListItem) obj2);
            case 16:
                return isDeviceContentSame((com.selviro.yinpage.data.DeviceListItem) obj, (com.selviro.yinpage.data.DeviceListItem) obj2);
            case 17:
                EqPresetItem eqPresetItem = (EqPresetItem) obj;
                EqPresetItem eqPresetItem2 = (EqPresetItem) obj2;
                // Only the checked flag is compared, so two presets with equal flags pair up; for
                // example, two unchecked entries count as the same item.
                return eqPresetItem.isChecked() == eqPresetItem2.isChecked();
            case 18:
                QuestionData questionData = (QuestionData) obj;
                QuestionData questionData2 = (QuestionData) obj2;
                // The question text decides identity, and getQuestion on the old item must be
                // non-null.
                return questionData.getQuestion().equals(questionData2.getQuestion());
            case 19:
                FeedbackData feedbackData = (FeedbackData) obj;
                FeedbackData feedbackData2 = (FeedbackData) obj2;
                return false;
            case 20:
                ProductInfo productInfo = (ProductInfo) obj;
                ProductInfo productInfo2 = (ProductInfo) obj2;
                return false;
            case 21:
                DeviceModel batteryState = (DeviceModel) obj;
                DeviceModel batteryState2 = (DeviceModel) obj2;
                return false;
            case 22:
                VideoData videoData = (VideoData) obj;
                VideoData videoData2 = (VideoData) obj2;
                return false;
            // Reached for type 23 and for every value outside 0 to 22.
            default:
                MusicData musicData = (MusicData) obj;
                MusicData musicData2 = (MusicData) obj2;
                return false;
        }
    }

    /**
     * Reached by DiffUtil only for pairs that areItemsTheSame accepted; a false result makes
     * DiffUtil report a change at that position.
     */
    @Override
    public final boolean areContentsTheSame(Object obj, Object obj2) {
        int i = this.type;
        // This is the result for case 6 when the old item's MAC is null.
        boolean z = false;
        switch (i) {
            case 0:
                // Types 0 and 1 compare sids via isAiChatSameSid; a null sid on the old item
                // throws.
                return isAiChatSameSid((AIChatListItem) obj, (AIChatListItem) obj2);
            case 1:
                return isAiChatSameSid((AIChatListItem) obj, (AIChatListItem) obj2);
            case 2:
                AudioRecordListItem audioRecordListItem = (AudioRecordListItem) obj;
                AudioRecordListItem audioRecordListItem2 = (AudioRecordListItem) obj2;
                return audioRecordListItem.getId() == audioRecordListItem2.getId();
            case 3:
                AuthDeviceInfoListItem authDeviceInfoListItem = (AuthDeviceInfoListItem) obj;
                AuthDeviceInfoListItem authDeviceInfoListItem2 = (AuthDeviceInfoListItem) obj2;
                return false;
            case 4:
                return isChatSameId((ChatListItem) obj, (ChatListItem) obj2);
            case 5:
                CountryCodeAndPhoneCode countryCodeAndPhoneCode = (CountryCodeAndPhoneCode) obj;
                CountryCodeAndPhoneCode countryCodeAndPhoneCode2 = (CountryCodeAndPhoneCode) obj2;
                // Phone codes must match, and getPhoneCode on the old item must be non-null.
                return countryCodeAndPhoneCode.getPhoneCode().equals(countryCodeAndPhoneCode2.getPhoneCode());
            case 6:
                DeviceListItem deviceListItem = (DeviceListItem) obj;
                DeviceListItem deviceListItem2 = (DeviceListItem) obj2;
                // A null MAC on the old item gives false even when the new MAC is also null: null
                // against null gives false, while two equal MAC strings give true.
                return deviceListItem.getMac() != null ? deviceListItem.getMac().equals(deviceListItem2.getMac()) : z;
            case 7:
                LanguageListItem languageListItem = (LanguageListItem) obj;
                LanguageListItem languageListItem2 = (LanguageListItem) obj2;
                // Languages match on getLang by equals, whereas type 8 below returns false for the
                // same class.
                return languageListItem.getLang().equals(languageListItem2.getLang());
            case 8:
                LanguageListItem languageListItem3 = (LanguageListItem) obj;
                LanguageListItem languageListItem4 = (LanguageListItem) obj2;
                return false;
            case 9:
                File file = (File) obj;
                File file2 = (File) obj2;
                return false;
            case 10:
                RecordPartListItem recordPartListItem = (RecordPartListItem) obj;
                RecordPartListItem recordPartListItem2 = (RecordPartListItem) obj2;
                return recordPartListItem.getId().equals(recordPartListItem2.getId());
            case 11:
                SimulInterpInfoListItem simulInterpInfoListItem = (SimulInterpInfoListItem) obj;
                SimulInterpInfoListItem simulInterpInfoListItem2 = (SimulInterpInfoListItem) obj2;
                return simulInterpInfoListItem.getId() == simulInterpInfoListItem2.getId();
            case 12:
                SimulInterpListItem simulInterpListItem = (SimulInterpListItem) obj;
                SimulInterpListItem simulInterpListItem2 = (SimulInterpListItem) obj2;
                return simulInterpListItem.getId() == simulInterpListItem2.getId();
            case 13:
                // Type 13 shares type 4's id comparison through isChatSameId.
                return isChatSameId((ChatListItem) obj, (ChatListItem) obj2);
            case 14:
                com.selviro.yinpage.data.CountryCodeAndPhoneCode countryCodeAndPhoneCode3 = (com.selviro.yinpage.data.CountryCodeAndPhoneCode) obj;
                com.selviro.yinpage.data.CountryCodeAndPhoneCode countryCodeAndPhoneCode4 = (com.selviro.yinpage.data.CountryCodeAndPhoneCode) obj2;
                // Same phone-code check as case 5, applied to the yinpage class.
                return countryCodeAndPhoneCode3.getPhoneCode().equals(countryCodeAndPhoneCode4.getPhoneCode());
            case 15:
                // Types 15 and 16 compare MACs through isDeviceSameMac, with the same null rule as
                // case 6.
                return isDeviceSameMac((com.selviro.yinpage.data.DeviceListItem) obj, (com.selviro.yinpage.data.DeviceListItem) obj2);
            case 16:
                return isDeviceSameMac((com.selviro.yinpage.data.DeviceListItem) obj, (com.selviro.yinpage.data.DeviceListItem) obj2);
            case 17:
                EqPresetItem eqPresetItem = (EqPresetItem) obj;
                EqPresetItem eqPresetItem2 = (EqPresetItem) obj2;
                // Presets match only when the old one is non-null and both are identical under ==;
                // two null presets give false.
                return eqPresetItem.getEqPreset() != null && eqPresetItem.getEqPreset() == eqPresetItem2.getEqPreset();
            case 18:
                QuestionData questionData = (QuestionData) obj;
                QuestionData questionData2 = (QuestionData) obj2;
                // Question ids must be equal, and a null id on the old item throws.
                return questionData.getId().equals(questionData2.getId());
            case 19:
                FeedbackData feedbackData = (FeedbackData) obj;
                FeedbackData feedbackData2 = (FeedbackData) obj2;
                return false;
            case 20:
                ProductInfo productInfo = (ProductInfo) obj;
                ProductInfo productInfo2 = (ProductInfo) obj2;
                // Products are matched by pid with equals, so the old item's pid must be non-null.
                return productInfo.getPid().equals(productInfo2.getPid());
            case 21:
                DeviceModel batteryState = (DeviceModel) obj;
                DeviceModel batteryState2 = (DeviceModel) obj2;
                return batteryState.getProductId() == batteryState2.getProductId();
            case 22:
                VideoData videoData = (VideoData) obj;
                VideoData videoData2 = (VideoData) obj2;
                return false;
            default:
                MusicData musicData = (MusicData) obj;
                MusicData musicData2 = (MusicData) obj2;
                return false;
        }
    }

    /**
     * Compares message text with TextUtils.equals, which treats two nulls as equal, and also
     * compares playing state; for example, equal text with playing true against false gives false.
     * Type 0 skips both checks and returns false.
     */
    public final boolean isAiChatContentSame(AIChatListItem aIChatListItem, AIChatListItem aIChatListItem2) {
        int i = this.type;
        switch (i) {
            case 0:
                return false;
            default:
                return TextUtils.equals(aIChatListItem.getMsg(), aIChatListItem2.getMsg()) && aIChatListItem.isPlaying() == aIChatListItem2.isPlaying();
        }
    }

    /**
     * Both branches apply the same test: equal connection state and equal device names, with a
     * non-null name required on the first item.
     */
    public final boolean isDeviceContentSame(com.selviro.yinpage.data.DeviceListItem deviceListItem, com.selviro.yinpage.data.DeviceListItem deviceListItem2) {
        switch (this.type) {
            case 15:
                return deviceListItem.isConnected() == deviceListItem2.isConnected() && deviceListItem.getDeviceName().equals(deviceListItem2.getDeviceName());
            default:
                return deviceListItem.isConnected() == deviceListItem2.isConnected() && deviceListItem.getDeviceName().equals(deviceListItem2.getDeviceName());
        }
    }

    /**
     * Both branches compare sids with equals, so the first item's sid must be non-null.
     */
    public final boolean isAiChatSameSid(AIChatListItem aIChatListItem, AIChatListItem aIChatListItem2) {
        switch (this.type) {
            case 0:
                return aIChatListItem.getSid().equals(aIChatListItem2.getSid());
            default:
                return aIChatListItem.getSid().equals(aIChatListItem2.getSid());
        }
    }

    /**
     * Both branches compare ids with equals, so the first item's id must be non-null.
     */
    public final boolean isChatSameId(ChatListItem chatListItem, ChatListItem chatListItem2) {
        switch (this.type) {
            case 4:
                return chatListItem.getId().equals(chatListItem2.getId());
            default:
                return chatListItem.getId().equals(chatListItem2.getId());
        }
    }

    /**
     * Both branches return false when the first MAC is null. Otherwise they call equals against
     * the second MAC, which gives false if that MAC is null.
     */
    public final boolean isDeviceSameMac(com.selviro.yinpage.data.DeviceListItem deviceListItem, com.selviro.yinpage.data.DeviceListItem deviceListItem2) {
        int i = this.type;
        switch (i) {
            case 15:
                if (deviceListItem.getMac() != null) {
                    return deviceListItem.getMac().equals(deviceListItem2.getMac());
                }
                return false;
            default:
                if (deviceListItem.getMac() != null) {
                    return deviceListItem.getMac().equals(deviceListItem2.getMac());
                }
                return false;
        }
    }
}
