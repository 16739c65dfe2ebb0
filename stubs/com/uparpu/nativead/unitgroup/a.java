// Stand-in for TopOn's (UpArpu) base class of a mediated ad, which can't be had here.
package com.uparpu.nativead.unitgroup;

public abstract class a {
}
