/*
 * Builds and runs network tasks for annotated service interfaces, then sends their results back to
 * annotated methods on a tag object. createService returns a dynamic proxy whose methods turn
 * their annotations and last argument into an XSBBaseTask without running it. createTask runs such
 * a task: while the application has no session id, it first queues the task behind one shared
 * session request, and it applies the task's cache mode. Success and error outcomes go through
 * getResultObservable, which picks the tag's MvpNetResult methods by request code, success flag
 * and cache origin and calls them on the main thread. The in-flight session call and the queue of
 * waiting tasks live on the XSBCoreApplication instance.
 */
package com.pribevan.xsb_core_net.factory;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Pair;

import com.core.network.ApiCallManager;
import com.core.network.BaseTask;
import com.core.network.api.ApiCall;
import com.core.network.api.ApiType;
import com.core.network.callback.ApiCallback;
import com.pribevan.xsb_core_net.InitSessionIdCallBack;
import com.pribevan.xsb_core_net.R;
import com.pribevan.xsb_core_net.Utils;
import com.pribevan.xsb_core_net.XSBBaseCallBack;
import com.pribevan.xsb_core_net.XSBBaseTask;
import com.pribevan.xsb_core_net.annotation.DELETE;
import com.pribevan.xsb_core_net.annotation.GET;
import com.pribevan.xsb_core_net.annotation.JSONPARAMS;
import com.pribevan.xsb_core_net.annotation.MvpNetIsCache;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.annotation.PARAMS;
import com.pribevan.xsb_core_net.annotation.PATCH;
import com.pribevan.xsb_core_net.annotation.POST;
import com.pribevan.xsb_core_net.annotation.PUT;
import com.pribevan.xsb_core_net.annotation.UPLOAD;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.basebean.BaseRequest;
import com.pribevan.xsb_core_net.basebean.InitSessionResponse;
import com.pribevan.xsb_core_net.basebean.RT;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class CreateTaskFactory {

    /**
     * Set from the successCode string resource on every createService call; Integer.parseInt
     * throws NumberFormatException if that string is not an integer.
     */
    public static int successCode;

    /**
     * Each call on the returned proxy builds and returns an XSBBaseTask without executing it, and
     * the caller then passes that task to createTask. Utils.validateServiceInterface checks the
     * interface before the proxy is built.
     */
    public static <T> T createService(final Class<T> service) {
        successCode = Integer.parseInt(XSBCoreApplication.getInstance().getString(R.string.successCode));
        Utils.validateServiceInterface(service);
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                // If the method is a method from Object then defer to normal invocation.
                if (method.getDeclaringClass() == Object.class) {
                    // Object methods such as toString or hashCode run against this handler
                    // instance rather than the proxy, which has no implementation of its own.
                    return method.invoke(this, args);
                }
                Object paramsObject = null;
                //这里最后一个参数作为 params 或者 params map
                Object classObject = null;
                // Only the final argument is taken as the request body; with no arguments the body
                // stays null.
                if (args != null && args.length != 0)
                    classObject = args[args.length - 1];
                XSBBaseTask xsbBaseTask = new XSBBaseTask();
                //------获取API路径
                Pair<String, ApiType> pair = getPath(method);
                ApiType apiType = pair.second;
                String api = pair.first;
                // The raw return type is kept so that createTask can later read cached responses
                // back into that type.
                xsbBaseTask.setReturnType(Utils.getRawType(method.getGenericReturnType()));
                // An UPLOAD method must take a Map as its last parameter; anything else, including
                // a call with no arguments, throws here.
                if (null != method.getAnnotation(UPLOAD.class)) {
                    if (classObject instanceof Map) {
                        xsbBaseTask.setFilesMap((Map<String, Object>) classObject);
                    } else {
                        throw new IllegalArgumentException("上传文件 必须是Map<String,String>作为参数");
                    }
                } else if (classObject instanceof Map) {
                    xsbBaseTask.setParamsMap((Map<String, Object>) classObject);
                } else {
                    xsbBaseTask.setReuestObject(classObject);
                }
                boolean isJsonParams = false;
                if (args != null && args.length > 0) {
                    //------取出参数注解
                    Annotation[] paramsAnnotations = method.getParameterAnnotations()[args.length - 1];
                    //遍历
                    for (Annotation annotation : paramsAnnotations) {
                        if (annotation instanceof PARAMS) {
                            paramsObject = args[args.length - 1];
                        }
                        if (annotation instanceof JSONPARAMS) {
                            isJsonParams = true;
                        }
                    }
                }
                // A path containing %s is filled from all arguments in order. For example,
                // "user/%s/info" with arguments ("42", body) gives "user/42/info", and
                // String.format ignores the extra arguments. The request object is then replaced
                // by the PARAMS-annotated last argument, or by null when the last parameter has no
                // PARAMS annotation.
                if (api != null && api.contains("%s") && args != null && args.length > 0) {
                    api = String.format(api, args);
                    xsbBaseTask.setReuestObject(paramsObject);
                }
                xsbBaseTask.setJsonParams(isJsonParams);
                xsbBaseTask.setApiType(apiType)
                        .setApi(api);

                //缓存设置
                MvpNetIsCache mvpNetIsCache = method.getAnnotation(MvpNetIsCache.class);
                // Only methods annotated with MvpNetIsCache get a cache key and mode here; for
                // other methods neither is set.
                boolean isCache = mvpNetIsCache != null;
                if (isCache) {
                    // The key is the MD5 of the final path plus the string form of every argument,
                    // so calls that differ in path or arguments get different keys.
                    xsbBaseTask.setCacheKey(Utils.MD5(api + Utils.paramsToString(args)))
                            .setCacheMode(mvpNetIsCache.cacheMode());
                }
                return xsbBaseTask;
            }
        });
    }

    /** Takes a request's data when it succeeds (its result stands in for the tag's result method). */
    public interface onNetSuccessCallBack<T> {
        Object onSuccess(T data);
    }

    /**
     * A request whose success goes to callBack rather than to tag's result methods; errors are dropped.
     */
    public static <V, T> ApiCall createTask(final onNetSuccessCallBack<T> callBack, V tag, BaseTask<RT<T>> baseTask, int netRequestCode) {
        baseTask.setTag(tag);
        baseTask.setCallback(new XSBBaseCallBack<T>() {
            @Override
            public void success(T result, boolean isCache) {
                // The value returned by onSuccess is discarded here.
                callBack.onSuccess(result);
            }

            @Override
            public void error(String message, int errorCode) {
            }
        });
        // Runs at once, with no session-id check and no cache handling, unlike the four-argument
        // createTask.
        return baseTask.exe();
    }

    public static <V, T> ApiCall createTask(V tag, BaseTask<RT<T>> baseTask, int netRequestCode) {
        // Delegates with no params object, so the tag's result methods receive only the result, or
        // only the message and code.
        return createTask(tag, null, baseTask, netRequestCode);
    }

    /**
     * Takes the first verb annotation in the order getAnnotations returns them; a method with none
     * yields GET and a null path. GET reads its prefix key from pathPrefixKey, while the other
     * verbs read it from key.
     */
    private static Pair<String, ApiType> getPath(Method method) {
        Annotation[] annotations = method.getAnnotations();
        String path = null;
        ApiType apiType = ApiType.GET;
        String key = "";
        for (Annotation annotation : annotations) {
            if (annotation instanceof GET) {
                apiType = ApiType.GET;
                path = ((GET) annotation).value();
                key = ((GET) annotation).pathPrefixKey();
                break;
            }
            if (annotation instanceof POST) {
                apiType = ApiType.POST;
                path = ((POST) annotation).value();
                key = ((POST) annotation).key();
                break;
            }
            if (annotation instanceof PUT) {
                apiType = ApiType.PUT;
                path = ((PUT) annotation).value();
                key = ((PUT) annotation).key();
                break;
            }
            if (annotation instanceof PATCH) {
                apiType = ApiType.PATCH;
                path = ((PATCH) annotation).value();
                key = ((PATCH) annotation).key();
                break;
            }
            if (annotation instanceof UPLOAD) {
                apiType = ApiType.POST_UPLOAD;
                path = ((UPLOAD) annotation).value();
                key = ((UPLOAD) annotation).key();
                break;
            }
            if (annotation instanceof DELETE) {
                apiType = ApiType.DELETE;
                path = ((DELETE) annotation).value();
                key = ((DELETE) annotation).key();
                break;
            }
        }
        // The prefix is prepended only when both the key and the prefix looked up for it are
        // non-empty. For example, key "user" mapped to "v2/" turns "login" into "v2/login".
        if (!TextUtils.isEmpty(key)) {
            String prefixWithKey = XSBCoreApplication.getInstance().getNetPathPrefixByKey(key, path);
            if (!TextUtils.isEmpty(prefixWithKey)) {
                path = prefixWithKey + path;
            }
        }
        return new Pair<>(path, apiType);
    }


    /**
     * Delivers an outcome to the tag. The values are the arguments passed to each matching
     * handler: the result, or the message and code, optionally followed by the params object. A
     * global interceptor in XSBCoreApplication may consume the outcome first; in that case no
     * handler runs and the task's tag is cleared.
     */
    @SuppressLint("CheckResult")
    private static <V> void getResultObservable(final BaseTask task, final V target, final int netRequestCode, final boolean isSuccess, final boolean isCache, final Object... values) {
        if (target == null) return;
        if (XSBCoreApplication.getInstance().isInterceptResponse(task, target, netRequestCode, isSuccess, isCache, values)) {//----global 拦截
            task.setTag(null);
            return;
        }
        // Only methods declared on the tag's own class are scanned, not inherited ones. Matching
        // runs on an io thread, and the handlers are invoked on the main thread.
        Observable.fromArray(target.getClass().getDeclaredMethods())
                .subscribeOn(Schedulers.io())
                .filter(new Predicate<Method>() {
                    @Override
                    public boolean test(Method method) throws Exception {
                        if (method.isAnnotationPresent(MvpNetResult.class)) {
                            method.setAccessible(true);
                            MvpNetResult mvpNetResult = method.getAnnotation(MvpNetResult.class);
                            // A handler marked isFromCache matches only cached successes with the
                            // same request code. Every other handler must be unmarked and must
                            // agree on both request code and success flag. So a cached success
                            // with code 3 calls both a cache handler and a plain success handler
                            // for code 3, while a network success calls only the plain one.
                            if (isCache && isSuccess && mvpNetResult.isFromCache()) {//有返回数据
                                return netRequestCode == mvpNetResult.netRequestCode() && mvpNetResult.isSuccess() && mvpNetResult.isFromCache();
                            } else {
                                return netRequestCode == mvpNetResult.netRequestCode() && mvpNetResult.isSuccess() == isSuccess && !mvpNetResult.isFromCache();
                            }
                        }
                        return false;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Method>() {
            @Override
            public void accept(Method method) throws Exception {
                try {
                    method.invoke(target, values);
                } catch (Exception e) {
                    e.printStackTrace();
                    try {// ---- 尝试去掉最后一个参数重试
                        // This lets a handler that does not declare the params parameter still
                        // receive the result, or the message and code; a failed retry is only
                        // printed.
                        Object[] objects = new Object[values.length - 1];
                        System.arraycopy(values, 0, objects, 0, objects.length);
                        method.invoke(target, objects);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
                // The tag is cleared after each matched handler, whether or not the invocation
                // succeeded.
                task.setTag(null);
            }
        });
    }

    /**
     * Queues the task and, if no session request is in flight, starts one; callers arriving during
     * that request are only queued and receive the same ApiCall. When the session request
     * finishes, the queued tasks are either replayed through createTask or all told of the
     * failure. The in-flight field is reset in every outcome, so the next call can start a new
     * request.
     */
    public static <V, T> ApiCall getSessionId(V tag, Object paramsObject, BaseTask<RT<T>> baseTask, int netRequestCode) {
        TaskBean taskBean = new TaskBean(tag, paramsObject, baseTask, netRequestCode);
        XSBCoreApplication.getInstance().putTaskBeanWithNoSession(taskBean);
        if (XSBCoreApplication.getInstance().getSessionIdApiCallTask == null) {
            XSBBaseTask xsbBaseTask = new XSBBaseTask();
            xsbBaseTask.setApiType(ApiType.POST);
            xsbBaseTask.setApi(XSBCoreApplication.getInstance().getInitSessionIdUrl());
            xsbBaseTask.setCallback(new ApiCallback<RT<InitSessionResponse>>() {
                @Override
                public void onSuccess(RT<InitSessionResponse> stRT) {
                    // initSessionIdSuccess decides whether the response counts as a valid session.
                    boolean success = XSBCoreApplication.getInstance().initSessionIdSuccess(stRT);
                    if (success) {//----请求成功，重新发起缓存的请求并清空
                        List<TaskBean> taskBeanList = XSBCoreApplication.getInstance().getTaskBeanWithNoSession();
                        if (taskBeanList != null && taskBeanList.size() > 0) {
                            for (TaskBean taskBean : taskBeanList) {
                                // Replayed tasks go back through createTask, which checks the
                                // session id again before running them.
                                createTask(taskBean.tag, taskBean.paramsObject, taskBean.baseTask, taskBean.netRequestCode);
                            }
                            XSBCoreApplication.getInstance().cleanTaskBeanWithNoSession();
                        }
                    } else {//----------请求签名失败，返回之前的请求
                        // A rejected session fails every queued task through onError below, the
                        // same path a network error takes.
                        onError(stRT == null ? "请求签名无效" : stRT.message, stRT == null ? -1 : stRT.code);
                    }
                    XSBCoreApplication.getInstance().getSessionIdApiCallTask = null;
                }

                @Override
                public void onCancel() {
                    XSBCoreApplication.getInstance().getSessionIdApiCallTask = null;
                }

                @Override
                public void onError(String message, int errorCode) {
                    List<TaskBean> taskBeanList = XSBCoreApplication.getInstance().getTaskBeanWithNoSession();
                    if (taskBeanList != null && taskBeanList.size() > 0) {
                        for (TaskBean taskBean : taskBeanList) {
                            if (taskBean.paramsObject != null) {
                                // Failures reach each queued tag's unmarked error handlers with
                                // isSuccess false, with the params object as the last argument
                                // when one was queued.
                                getResultObservable(taskBean.baseTask, taskBean.tag, taskBean.netRequestCode, false, false, message, errorCode, taskBean.paramsObject);
                            } else {
                                getResultObservable(taskBean.baseTask, taskBean.tag, taskBean.netRequestCode, false, false, message, errorCode);
                            }
                        }
                        XSBCoreApplication.getInstance().cleanTaskBeanWithNoSession();
                    }
                    XSBCoreApplication.getInstance().getSessionIdApiCallTask = null;
                }
            });
            // The field is assigned before the return below, so that return yields this new call;
            // the tag attached is that of the first task queued.
            XSBCoreApplication.getInstance().getSessionIdApiCallTask = xsbBaseTask.setTag(tag).exe();
        }
        return XSBCoreApplication.getInstance().getSessionIdApiCallTask;
    }

    /**
     * Requests a session separately from the queue used by createTask: it does not replay waiting
     * tasks and never touches the in-flight field.
     */
    public static void initSessionId(InitSessionIdCallBack callback) {
        XSBBaseTask baseTask = new XSBBaseTask();
        baseTask.setApiType(ApiType.POST);
        baseTask.setApi(XSBCoreApplication.getInstance().getInitSessionIdUrl());
        baseTask.setCallback(new ApiCallback<RT<InitSessionResponse>>() {
            @Override
            public void onSuccess(RT<InitSessionResponse> stRT) {
                boolean success = XSBCoreApplication.getInstance().initSessionIdSuccess(stRT);
                if (success) {//----请求成功，绑定推送 clientId
                    // The push client id is bound only after the session is accepted, and before
                    // the caller's callback runs.
                    XSBCoreApplication.getInstance().bindPushCliendId();
                }
                // The callback is optional; on success it receives the response whether or not the
                // session was accepted.
                if (callback != null)
                    callback.onSuccess(stRT);
            }

            @Override
            public void onCancel() {
                if (callback != null)
                    callback.onCancel();
            }

            @Override
            public void onError(String message, int errorCode) {
                if (callback != null)
                    callback.onError(message, errorCode);
            }
        });
        baseTask.exe();
    }

    public static <V> void removeApiCall(V tag) {
        // Cancels whatever calls ApiCallManager holds under this tag.
        ApiCallManager.get().cancel(tag);
    }

    public static <V, T> ApiCall createTask(BaseTask<RT<T>> task, int netRequestCode, V tag) {
        // Same as the four-argument form, with the arguments reordered and no params object.
        return createTask(tag, null, task, netRequestCode);
    }

    public static <V, T> ApiCall createTask(BaseTask<RT<T>> task, V tag) {
        // Uses request code 0, so only result handlers declared with netRequestCode 0 will match.
        return createTask(tag, null, task, 0);
    }

    /**
     * Defers to getSessionId while no session id exists. Otherwise it wires a callback that routes
     * outcomes to the tag's handlers, then applies the task's cache mode. The returned ApiCall is
     * null for FIRST and ONLY_IF_SUCCESS, where execution starts later from a background thread.
     */
    public static <V, T> ApiCall createTask(V tag, Object paramsObject, BaseTask<RT<T>> baseTask, int netRequestCode) {
        final BaseTask task;
        if (XSBCoreApplication.getInstance().getSessionId() == null) {//需要去请求 getSessionId 接口
            return getSessionId(tag, paramsObject, baseTask, netRequestCode);
        } else {
            task = baseTask;
        }
        task.setTag(tag);
        final XSBBaseCallBack<T> callBack = new XSBBaseCallBack<T>() {
            @Override
            public void onCancel() {
                super.onCancel();
                // Clearing the tag on cancel detaches the task from its target.
                task.setTag(null);
            }

            @Override
            public void error(String message, int errorCode) {
                if (paramsObject != null) {
                    // The params object, when given, is appended after the message and code as the
                    // last handler argument.
                    getResultObservable(task, tag, netRequestCode, false, false, message, errorCode, paramsObject);
                } else {
                    getResultObservable(task, tag, netRequestCode, false, false, message, errorCode);
                }
            }

            @Override
            public void success(T result, boolean isCache) {
                if (paramsObject != null) {
                    getResultObservable(task, tag, netRequestCode, true, isCache, result, paramsObject);
                } else {
                    getResultObservable(task, tag, netRequestCode, true, isCache, result);
                }
            }
        };
        task.setCallback(callBack);
        callBack.setOnErrorListener(null);
        // Only an XSBBaseTask carries cache settings; other tasks, and tasks without a cache mode,
        // run directly.
        if (task instanceof XSBBaseTask) {
            XSBBaseTask xbt = (XSBBaseTask) task;
            MvpNetIsCache.CacheMode cacheMode = xbt.getCacheMode();
            String cacheKey = xbt.getCacheKey();
            Type type = xbt.getReturnType();
            if (cacheMode == null)
                return task.exe();
            // Every cache mode below first hands the task's cache key to the callback.
            callBack.setIsCache(cacheKey);
            switch (cacheMode) {
                // Network first. On a failure with any code other than 10020, a cached response,
                // if one is present, is delivered as a cached success; otherwise the original
                // message and code are reported. The listener is removed before each final
                // delivery.
                case AFTER:
                    callBack.setOnErrorListener(new XSBBaseCallBack.OnErrorListener() {
                        @Override
                        @SuppressLint("CheckResult")
                        public void onError(final int errorCode, final String message) {
                            // 错误码 10020 直接回调错误，其余错误尝试读取缓存
                            if (errorCode == 10020) {
                                callBack.setOnErrorListener(null);
                                callBack.onError(message, errorCode);
                            } else {
                                // The cache read runs on an io thread, so the cached success or
                                // the error is delivered from that thread; getResultObservable
                                // still moves handler calls to the main thread.
                                new CacheObservable<RT<T>>(cacheKey, type).subscribeOn(Schedulers.io())
                                        .observeOn(Schedulers.io())
                                        .subscribe(new Consumer<RT<T>>() {
                                            @Override
                                            public void accept(RT<T> trt) throws Exception {
                                                callBack.setOnErrorListener(null);
                                                callBack.success(trt.data, true);
                                            }
                                        }, new Consumer<Throwable>() {
                                            @Override
                                            public void accept(Throwable throwable) throws Exception {
                                                callBack.setOnErrorListener(null);
                                                callBack.onError(message, errorCode);
                                            }
                                        });
                            }
                        }
                    });
                    return task.exe();
                // Shows cached data first, then always runs the network request, whether or not
                // the cache had an entry; the request is started from the io thread.
                case FIRST:
                    new CacheObservable<RT<T>>(cacheKey, type).subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.io())
                            .subscribe(new Consumer<RT<T>>() {
                                @Override
                                public void accept(RT<T> trt) throws Exception {
                                    callBack.success(trt.data, true);
                                    task.exe();
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    task.exe();
                                }
                            });
                    // No ApiCall exists yet because exe runs later, so callers get null here.
                    return null;
                // Runs the network request only; no cache read happens before it.
                case ONLY_TO_CACHE:
                    return task.exe();
                // A cache hit is delivered and the network request is skipped; only a miss or a
                // failed read runs the request.
                case ONLY_IF_SUCCESS:
                    new CacheObservable<RT<T>>(cacheKey, type).subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.io())
                            .subscribe(new Consumer<RT<T>>() {
                                @Override
                                public void accept(RT<T> trt) throws Exception {
                                    callBack.success(trt.data, true);
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    task.exe();
                                }
                            });
                    return null;
                // Handled like a plain request; this method makes no time check.
                case ONLY_IF_SUCCESS_WITH_TIME:
                    return task.exe();
                default:
                    return task.exe();
            }
        }
        return task.exe();
    }

    /**
     * Runs at once with the given callback: no session check, no routing to result handlers, and
     * no api type set here, unlike the BaseRequest overload, which sets POST.
     */
    public static <V, T> ApiCall createTask(V tag, final String api, Map<String, Object> map, final ApiCallback callBack) {
        XSBBaseTask<T> xsbBaseTask = new XSBBaseTask<T>();
        xsbBaseTask.setApi(api).setParamsMap(map);
        xsbBaseTask.setCallback(callBack);
        return xsbBaseTask.setTag(tag).exe();
    }

    /**
     * Builds a task with a map body and sends it through the normal path, including the session
     * check and handler routing.
     */
    public static <V, T> ApiCall createTask(V tag, String api, Map<String, Object> map, int netRequestCode) {
        XSBBaseTask xsbBaseTask = new XSBBaseTask();
        xsbBaseTask.setApi(api).setParamsMap(map);
        return createTask(tag, xsbBaseTask, netRequestCode);
    }

    /**
     * Posts a request object with a direct callback, skipping the session check and handler
     * routing.
     */
    public static <V, T> ApiCall createTask(V tag, String api, BaseRequest object, final ApiCallback callBack) {
        XSBBaseTask<T> xsbBaseTask = new XSBBaseTask<T>();
        xsbBaseTask.setApi(api).setReuestObject(object);
        xsbBaseTask.setCallback(callBack);
        xsbBaseTask.setApiType(ApiType.POST);
        return xsbBaseTask.setTag(tag).exe();
    }

}
