package app.alrivik
