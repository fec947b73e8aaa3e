/*
 * Sends requests and image uploads through the ApiService taken from ServiceLocator. uploadImage
 * wraps the file as a multipart part and reports through UploadPicCallback.
 */
package app.viewmodel2;

import androidx.lifecycle.ViewModel;

import app.api.ApiService;
import app.api.ServiceLocator;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import com.selviro.lib.util.StringUtil;

import java.io.File;

public final class UploadViewModel extends app.viewmodel.ImageUploadViewModel {

  public final ApiService repository = ServiceLocator.get();

  public final void sendRequest(String str, String str2, String str3, String str4,
      retrofit2.Callback responseCallback) {
    ApiService service = this.repository;
    // Every plus sign is removed from the first argument ("a+b+c" becomes "abc") before the call
    // is queued.
    service.request(str.replace("+", ""), str2, str3, str4).enqueue(responseCallback);
  }

  public final void uploadImage(String str, UserCallback responseCallback) {
    // A null or empty path calls onFail without sending any request.
    if (StringUtil.isNullOrEmpty(str)) {
      responseCallback.onFail();
      return;
    }
    File file = new File(str);
    MediaType mediaType = MediaType.parse("image/*");
    RequestBody body = RequestBody.create(file, mediaType);
    this.repository.uploadPicture(MultipartBody.Part.createFormData("image", file.getName(), body))
        .enqueue(new UploadPicCallback(responseCallback));
  }
}
