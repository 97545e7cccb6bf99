package com.evredor.pangle.common.core.model

enum class AppStatus { RELEASE }
