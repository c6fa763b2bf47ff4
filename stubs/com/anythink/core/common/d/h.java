// Stand-in for TopOn's com.anythink.core.common.d.h (offer data; the TopOn SDK is not served by a registry);
// only named as a type.
package com.anythink.core.common.d;

public class h {
}
