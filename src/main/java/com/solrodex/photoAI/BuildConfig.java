package com.solrodex.photoAI;

public final class BuildConfig {
}
