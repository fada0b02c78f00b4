// Stand-in for the iFlytek synthesis result and error records.
package com.iflytek.sparkchain.core.tts;

public class TTS {
    public static class TTSResult {
        private byte[] data;
        private int status, ced;
        private String sid;

        public byte[] getData() { return data; }
        public int getLen() { return data == null ? 0 : data.length; }
        public int getStatus() { return status; }
        public int getCed() { return ced; }
        public String getSid() { return sid; }
    }

    public static class TTSError {
        private int code;
        private String errMsg, sid;

        public int getCode() { return code; }
        public String getErrMsg() { return errMsg; }
        public String getSid() { return sid; }
    }
}
