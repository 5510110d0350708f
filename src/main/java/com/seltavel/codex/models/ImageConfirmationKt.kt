package com.seltavel.codex.models
