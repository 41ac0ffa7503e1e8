package app.calretor

import android.app.Activity

class MainActivity : Activity()
