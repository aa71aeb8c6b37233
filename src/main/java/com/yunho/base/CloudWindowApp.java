/*
 * Runs once per process and sets up shared state before any screen opens. It publishes itself as
 * the static app, lets the subclass set paths, creates the log folder, and connects the SDK so
 * every notice is broadcast as what 9017. register() adds main-thread Handlers to the list that
 * RequestSender.deliver loops over.
 */
package com.yunho.base;

import android.app.Application;
import android.os.*;
import com.yunho.base.define.Constant;
import com.yunho.yunho.adapter.RequestSender;
import com.zcyun.machtalk.MachtalkSDK;
import java.io.File;
import java.util.*;
import java.util.function.Consumer;

public abstract class CloudWindowApp extends Application {
	public static CloudWindowApp app;
	protected String storagePath;
	/**
	 * A shared list. register adds to it, the base activity and fragment remove from it when they
	 * are torn down, and RequestSender.deliver iterates it.
	 */
	public final List<Handler> handlers = new ArrayList<>();

	protected abstract void initPath();

	@Override
	public void onCreate() {
		super.onCreate();
		// Set first because initPath, the helpers and any early message delivery all read the
		// static app.
		app = this;
		// Constant.logPath is read on the next line, so it must be set by this point. new File
		// with a null path throws NullPointerException.
		initPath();
		new File(Constant.logPath).mkdirs();
		// The notice text is passed on unparsed as msg.obj.
		MachtalkSDK.connect(notice -> RequestSender.deliver(9017, notice));
	}

	/** Hands each message to receiver on the main thread until the handler is removed. */
	public Handler register(Consumer<Message> receiver) {
		Handler handler = new Handler(Looper.getMainLooper(), msg -> {
			receiver.accept(msg);
			// Returning true marks the message as handled, so Handler.handleMessage is not called
			// as well.
			return true;
		});
		handlers.add(handler);
		return handler;
	}
}
