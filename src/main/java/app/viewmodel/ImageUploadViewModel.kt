/*
 * Sends requests through the shared API service and reports results asynchronously to callbacks
 * the caller supplies. The verification-code request hands the caller's Retrofit callback straight
 * to enqueue, while the image upload wraps its UserCallback in UploadPicCallback.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import app.network.ApiClient
import app.viewmodel2.UploadPicCallback
import app.viewmodel2.UserCallback
import com.selviro.yinpage.data.response.CommonResponse
import com.selviro.lib.util.StringUtil
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.Callback
import java.io.File

open class ImageUploadViewModel : ViewModel() {
    @JvmField val api = ApiClient.getApiService()

    /**
     * get identifying code
     */

    fun submit(phone: String, type: String,countryIndex :String,language:String,call: Callback<CommonResponse<*>>) {
        // Every "+" is removed, so "+441234" is sent as "441234".
        api.sendVerifyCode(phone.replace("+", ""), type, countryIndex,language).enqueue(call)
    }

    /**
     * Uploads the image file at path as the multipart field "image".
     */
    open fun uploadImage(path:String?, call: UserCallback) {
        // A null or empty path fails at once without sending any request.
        if (StringUtil.isNullOrEmpty(path)) {
            call.onFail()
            return
        }
        val file = File(path)
        val mediaType =("image/*").toMediaTypeOrNull()
        val body = file.asRequestBody(mediaType)
        val req = MultipartBody.Part.createFormData("image", file.name, body)
        api.uploadPicture(req).enqueue(UploadPicCallback(call))
    }
}
