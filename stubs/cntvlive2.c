/*
 * cntvlive2: a plain stand-in for CNTV Live 2's P2P engine, the maker's
 * native library, which can't be had. It holds the seven JNI methods that
 * com.ixtato.live2.SplashActivity declares and answers them from its own
 * state and the input; it moves no video.
 *
 * AutoStart(path) starts it at state 1, each GetStat() poll then climbs one
 * state until "5" (started); AutoStop() puts it back to "0". Its web port is
 * WEB_PORT on 127.0.0.1. A channel buffers for BUFFER_POLLS polls ("404")
 * and then is ready ("200"); an empty ChannelID is a broken source ("502").
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>

#define STARTED 5
#define WEB_PORT 9906
#define BUFFER_POLLS 2

static const char *stat_words[] = {
	"引擎未启动", "正在初始化...", "正在连接服务器...", "正在登录...",
	"正在获取频道列表...", "启动完成"
};

/* The engine's state, 0 (stopped) to STARTED. */
static int stat;

/* The client and channel that buffers, and how often it was polled. */
static char buffering[512];
static int buffer_polls;

static jstring text(JNIEnv *env, const char *s) {
	return (*env)->NewStringUTF(env, s);
}

static jstring number(JNIEnv *env, int n) {
	char s[16];
	snprintf(s, sizeof s, "%d", n);
	return text(env, s);
}

JNIEXPORT jstring JNICALL Java_com_ixtato_live2_SplashActivity_AutoStart(JNIEnv *env, jobject self, jstring path) {
	stat = 1;
	buffering[0] = '\0';
	return number(env, stat);
}

JNIEXPORT jstring JNICALL Java_com_ixtato_live2_SplashActivity_AutoStop(JNIEnv *env, jobject self) {
	stat = 0;
	return number(env, stat);
}

JNIEXPORT jstring JNICALL Java_com_ixtato_live2_SplashActivity_GetStat(JNIEnv *env, jobject self) {
	if (stat > 0 && stat < STARTED)
		stat++;
	return number(env, stat);
}

JNIEXPORT jstring JNICALL Java_com_ixtato_live2_SplashActivity_GetStatStr(JNIEnv *env, jobject self) {
	return text(env, stat_words[stat]);
}

JNIEXPORT jstring JNICALL Java_com_ixtato_live2_SplashActivity_GetVersion(JNIEnv *env, jobject self) {
	return text(env, "2.0.0-stub");
}

JNIEXPORT jstring JNICALL Java_com_ixtato_live2_SplashActivity_GetCurVN(JNIEnv *env, jobject self) {
	return text(env, "1.0.0-stub");
}

/* "GetWebPort:void" or "GetBufferState:ClientID=...&ChannelID=..." */
JNIEXPORT jstring JNICALL Java_com_ixtato_live2_SplashActivity_GetP2PState(JNIEnv *env, jobject self, jstring url) {
	const char *s = (*env)->GetStringUTFChars(env, url, NULL);
	const char *args = strchr(s, ':');
	const char *channel = args ? strstr(args, "ChannelID=") : NULL;
	int answer = 404;
	if (strncmp(s, "GetWebPort:", 11) == 0) {
		answer = stat == STARTED ? WEB_PORT : 0;
	} else if (strncmp(s, "GetBufferState:", 15) == 0) {
		if (stat != STARTED) {
			answer = 503;
		} else if (channel == NULL || channel[10] == '\0' || channel[10] == '&') {
			answer = 502;
		} else {
			if (strcmp(buffering, args + 1) != 0) {
				snprintf(buffering, sizeof buffering, "%s", args + 1);
				buffer_polls = 0;
			}
			answer = ++buffer_polls > BUFFER_POLLS ? 200 : 404;
		}
	}
	(*env)->ReleaseStringUTFChars(env, url, s);
	return number(env, answer);
}
