package dialog;

/**
 * The loading dialog the image browser shows while it saves a picture.
 */
public class PhotoLoader extends LoadingDialog {
}
