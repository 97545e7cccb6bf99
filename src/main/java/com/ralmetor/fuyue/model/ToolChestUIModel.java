package com.ralmetor.fuyue.model;

import java.util.Collections;
import java.util.List;

/** A section of the tool chest: its title, its type and its tools (an ad section has none). */
public class ToolChestUIModel {
    private final String title;
    private final int type;
    private final List<ToolUIModel> tools;

    public ToolChestUIModel(String title, int type) {
        this(title, type, Collections.emptyList());
    }

    public ToolChestUIModel(String title, int type, List<ToolUIModel> tools) {
        this.title = title;
        this.type = type;
        this.tools = tools;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public List<ToolUIModel> getTools() {
        return tools;
    }
}
