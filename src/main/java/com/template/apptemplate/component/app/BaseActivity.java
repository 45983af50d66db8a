package com.template.apptemplate.component.app;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * The template's activity base: a fragment-stack host, so every screen of a subclass can be a
 * SupportFragment.
 */
public abstract class BaseActivity extends SupportActivity {
}
