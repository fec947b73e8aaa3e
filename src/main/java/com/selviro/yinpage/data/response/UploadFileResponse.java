package com.selviro.yinpage.data.response;

/**
 * Answer of a picture upload: the path (URL) under which the server keeps the file.
 */
public class UploadFileResponse extends CommonResponse<UploadFileResponse.UploadFileData> {

    public static class UploadFileData {
        private String path;

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        @Override
        public String toString() {
            return "UploadFileData{path=" + path + "}";
        }
    }
}
