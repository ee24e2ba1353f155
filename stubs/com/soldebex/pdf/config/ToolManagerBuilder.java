// Stand-in for the PDF SDK's ToolManagerBuilder: collects the options and builds a ToolManager.
package com.soldebex.pdf.config;

import android.content.Context;

import com.soldebex.pdf.PDFViewCtrl;
import com.soldebex.pdf.model.AnnotStyleProperty;
import com.soldebex.pdf.tools.ToolManager;

import java.util.ArrayList;
import java.util.List;

public class ToolManagerBuilder {
    private boolean pageIndicator = true;
    private ToolManager.ToolMode[] disabled = {};
    private ToolManager.ToolMode[] precedence = {};
    private final List<AnnotStyleProperty> properties = new ArrayList<>();

    public static ToolManagerBuilder from() {
        return new ToolManagerBuilder();
    }

    public ToolManagerBuilder setBuildInPageIndicator(boolean show) {
        pageIndicator = show;
        return this;
    }

    public ToolManagerBuilder setAnnotToolbarPrecedence(ToolManager.ToolMode[] modes) {
        precedence = modes;
        return this;
    }

    public ToolManagerBuilder disableToolModes(ToolManager.ToolMode[] modes) {
        disabled = modes;
        return this;
    }

    public ToolManagerBuilder setShowRichContentOption(boolean show) {
        return this;
    }

    public ToolManagerBuilder addAnnotStyleProperty(AnnotStyleProperty property) {
        properties.add(property);
        return this;
    }

    /**
     * Only the page indicator and disabled modes reach the manager; precedence and style
     * properties are dropped, where the SDK builder passes all its options on.
     */
    public ToolManager build(Context context, PDFViewCtrl ctrl) {
        ToolManager manager = new ToolManager(ctrl);
        manager.setBuiltInPageNumberIndicatorVisible(pageIndicator);
        manager.disableToolMode(disabled);
        return manager;
    }
}
