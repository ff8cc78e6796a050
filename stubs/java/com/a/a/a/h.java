// Adapter: the short name the app uses for android-async-http's ResponseHandlerInterface (the type the client takes).
package com.a.a.a;

import com.loopj.android.http.ResponseHandlerInterface;

public interface h extends ResponseHandlerInterface {
}
