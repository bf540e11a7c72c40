// Stand-in for the Cordova game activity; the game host is not rebuilt.
package com.zenrovia.zjy2.mi;

import android.app.Activity;

public class MainActivity extends Activity {
}
