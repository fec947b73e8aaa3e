package app.viewmodel2;

import androidx.lifecycle.ViewModel;

import app.api.ApiService;
import app.api.ServiceLocator;
import app.http.ContentType;
import app.http.ContentTypes;
import app.http.FileBody;
import app.http.FilePart;

import com.selviro.lib.util.StringUtil;

import java.io.File;

public final class UploadViewModel extends ViewModel {

  public final ApiService repository = ServiceLocator.get();

  public final void sendRequest(String str, String str2, String str3, String str4,
      retrofit2.Callback responseCallback) {
    ApiService service = this.repository;
    // Every '+' is removed from str first, so "+123" becomes "123". A null str throws.
    service.request(str.replace("+", ""), str2, str3, str4).enqueue(responseCallback);
  }

  public final void uploadImage(String str, UserCallback responseCallback) {
    // A null or empty path fails at once and sends no request.
    if (StringUtil.isNullOrEmpty(str)) {
      responseCallback.onFail();
      return;
    }
    File file = new File(str);
    // Wildcard image type: the file's real format is never checked.
    ContentType mediaType = ContentTypes.parse("image/*");
    FileBody body = new FileBody(mediaType, file, 0);
    this.repository.uploadPicture(FilePart.create(file.getName(), body))
        .enqueue(new UploadPicCallback(responseCallback));
  }
}
