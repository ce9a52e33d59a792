// Stand-in for Google Play services' Result (stubs/).
package com.google.android.gms.common.api;

public interface Result { Status getStatus(); }
