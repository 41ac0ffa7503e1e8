package app.calretor

import android.app.Application

class CalretorApp : Application()
