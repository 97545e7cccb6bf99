package com.evredor.pangle.common.core.model

class Ads
