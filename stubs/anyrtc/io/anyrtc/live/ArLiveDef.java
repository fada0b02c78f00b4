// Stand-in for the anyRTC live definitions: modes, states and statistics.
package io.anyrtc.live;

public class ArLiveDef {
    public enum ArLiveFillMode { ArLiveFillModeFill, ArLiveFillModeFit }
    public enum ArLiveRotation { ArLiveRotation0, ArLiveRotation90 }
    public enum ArLiveMirrorType { ArLiveMirrorTypeEnable, ArLiveMirrorTypeDisable }
    public enum ArLivePlayStatus { ArLivePlayStatusStopped, ArLivePlayStatusPlaying, ArLivePlayStatusLoading }
    public enum ArLiveStatusChangeReason { ArLiveStatusChangeReasonInternal }
    public enum ArLivePushStatus {
        ArLivePushStatusDisconnected, ArLivePushStatusConnecting, ArLivePushStatusConnectSuccess,
        ArLivePushStatusReconnecting, ArLivePushStatusStop
    }
    public enum ArLiveVideoResolution { ArLiveVideoResolution960x540, ArLiveVideoResolution1280x720, ArLiveVideoResolution1920x1080 }

    public static class ArLiveVideoEncoderParam {
        public ArLiveVideoResolution videoResolution;

        public ArLiveVideoEncoderParam(ArLiveVideoResolution resolution) { videoResolution = resolution; }
    }

    public static class ArLivePusherStatistics {
        public int width, height, fps, videoBitrate, audioBitrate;
    }

    public static class ArLivePlayerStatistics {
        public int width, height, fps, videoBitrate, audioBitrate;
    }
}
