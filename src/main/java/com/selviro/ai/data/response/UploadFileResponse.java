package com.selviro.ai.data.response;

/** Answer of a picture upload: the path (URL) under which the server keeps the file. */
public class UploadFileResponse extends CommonResponse<UploadFileResponse.UploadFileData> {

    public static class UploadFileData {
        private String path;

        public String getPath() {
            return path;
        }

        @Override
        public String toString() {
            return "UploadFileData{path=" + path + "}";
        }
    }
}
