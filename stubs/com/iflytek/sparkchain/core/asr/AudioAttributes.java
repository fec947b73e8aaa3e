// Stand-in for com.iflytek.sparkchain.core.asr.AudioAttributes (iFlytek SparkChain SDK): the format
// of the audio written to ASR. The default is what the app records: 16 kHz, 16-bit, mono PCM.
package com.iflytek.sparkchain.core.asr;

public class AudioAttributes {
    int sampleRate = 16000;
    String encoding = "raw";
    int channels = 1;
    int bitDepth = 16;
}
