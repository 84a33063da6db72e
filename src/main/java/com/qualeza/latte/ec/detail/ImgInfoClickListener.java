package com.qualeza.latte.ec.detail;
